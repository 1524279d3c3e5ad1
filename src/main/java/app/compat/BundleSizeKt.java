/*
 * Puts a Size or SizeF into a bundle under a key. Both methods first pass the bundle and key,
 * never the stored value, to ToastUtils.checkParameter with their parameter names.
 */
package app.compat;

import android.os.Bundle;
import android.util.Size;
import android.util.SizeF;

import app.util.ToastUtils;

public abstract class BundleSizeKt {
    public static final void putSize(Bundle bundle, String str, Size size) {
        ToastUtils.checkParameter("bundle", bundle);
        ToastUtils.checkParameter("key", str);
        bundle.putSize(str, size);
    }

    public static final void putSizeF(Bundle bundle, String str, SizeF sizeF) {
        ToastUtils.checkParameter("bundle", bundle);
        ToastUtils.checkParameter("key", str);
        bundle.putSizeF(str, sizeF);
    }
}
