/*
 * Combines static helpers with instance methods that return fixed values. initialize installs one
 * shared AppLockManager into the static appLock fields of the three lock activity classes.
 * createLinePath and formatDuration are independent utilities. The instance methods return their
 * input, constants, an empty map or NoOpFilter, so as a FilterProvider the class changes nothing.
 */
package app.support;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Path;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Selection;
import android.text.method.TransformationMethod;
import android.view.inputmethod.InputConnection;

import app.ads.Filter;
import app.ads.FilterProvider;
import app.ads.NoOpFilter;
import app.applock.AppLockActivity;
import app.applock.AppLockCompatActivity;
import app.applock.AppLockFragmentActivity;
import app.ui.widget.AppLockManager;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ConsentController implements FilterProvider {
    public static ConsentController instance;

    public static ConsentController fallbackInstance;

    public static AppLockManager appLock;

    public ConsentController() {
    }

    public ConsentController(Object owner) {
    }

    public ConsentController(JSONObject json) throws JSONException {
        // getInt throws JSONException when commitmentPaymentsCount is missing or not a number,
        // while optInt falls back to 0.
        json.getInt("commitmentPaymentsCount");
        json.optInt("subsequentCommitmentPaymentsCount");
    }

    public static void initialize(Context context, Class<?> cls) {
        // On a repeat call the activity fields are cleared before the shared manager is installed
        // again.
        if (appLock != null) {
            AppLockActivity.appLock = null;
            AppLockCompatActivity.appLock = null;
            AppLockFragmentActivity.appLock = null;
        }
        synchronized (ConsentController.class) {
            // The shared manager is created once under the class lock; later calls reuse it and
            // ignore their context and class arguments.
            if (AppLockManager.sharedInstance == null) {
                AppLockManager.sharedInstance = new AppLockManager(context, cls);
            }
        }
        AppLockManager appLockManager = AppLockManager.sharedInstance;
        appLock = appLockManager;
        appLockManager.getClass();
        if (AppLockActivity.appLock != null) {
            AppLockActivity.appLock = null;
        }
        AppLockActivity.appLock = appLockManager;
        if (AppLockCompatActivity.appLock != null) {
            AppLockCompatActivity.appLock = null;
        }
        AppLockCompatActivity.appLock = appLockManager;
        if (AppLockFragmentActivity.appLock != null) {
            AppLockFragmentActivity.appLock = null;
        }
        AppLockFragmentActivity.appLock = appLockManager;
    }

    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    public static String formatDuration(long millis) {
        // For example, 3,725,000 ms gives 1 hour and a remainder of 125,000 ms, which is 2
        // minutes; 3,725,000 % 60,000 is 5,000 ms, which is 5 seconds, so the result is
        // "01:02:05". Each part is padded to two digits, and hours of 100 or more print in full.
        int hours = (int) (millis / 3600000);
        int remainder = (int) (millis % 3600000);
        int minutes = remainder / 60000;
        int seconds = (int) ((millis % 60000) / 1000);
        return (hours < 10 ? "0" + hours : "" + hours) + ":" + (minutes < 10 ? "0" + minutes : "" + minutes) + ":" + (seconds < 10 ? "0" + seconds : "" + seconds);
    }

    public InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
        return inputFilterArr;
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // Flag 64 is PackageManager.GET_SIGNATURES; an unknown package raises
        // NameNotFoundException to the caller.
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
        return packageInfo.signatures;
    }

    public final int getAmount() {
        return 1;
    }

    public final String getType() {
        return "";
    }

    public boolean isEnabled() {
        return false;
    }

    public final Map getStoredInfosMap() {
        return Collections.emptyMap();
    }

    @Override
    public final Filter getFilter(boolean first, boolean second) {
        return NoOpFilter.INSTANCE;
    }

    public void setDebug(boolean enabled) {
    }

    public void setTagForUnder(boolean enabled) {
    }

    public TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        return transformationMethod;
    }
}
