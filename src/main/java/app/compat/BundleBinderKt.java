/*
 * Puts a binder into a bundle under a key after passing the bundle and key, but not the binder, to
 * ToastUtils.checkParameter.
 */
package app.compat;

import android.os.Bundle;
import android.os.IBinder;

import app.util.ToastUtils;

public abstract class BundleBinderKt {
    public static final void putBinder(Bundle bundle, String str, IBinder iBinder) {
        ToastUtils.checkParameter("bundle", bundle);
        ToastUtils.checkParameter("key", str);
        bundle.putBinder(str, iBinder);
    }
}
