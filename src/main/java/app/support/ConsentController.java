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

import androidx.emoji2.text.l_2;
import androidx.emoji2.text.z_2;

import app.ads.Filter;
import app.ads.FilterProvider;
import app.ads.NoOpFilter;
import app.applock.AppLockActivity;
import app.applock.AppLockCompatActivity;
import app.applock.AppLockFragmentActivity;
import app.consent.ConsentRequest;
import app.consent.ConsentStore;
import app.dynamite.VersionResult;
import app.dynamite.VersionSelector;
import app.dynamite.VersionSource;
import app.events.ConsentListener;
import app.text.TextFormatter;
import app.ui.widget.AppLockManager;

import com.google.android.gms.ads.internal.util.zzbj;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.internal.ads.me1;

import java.util.Collections;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every interface method here returns a fixed value or does nothing; callers get no consent,
 * filter or reward state from this class.
 */
public class ConsentController implements ConsentStore, ConsentListener, FilterProvider, zzbj, RewardItem, VersionSelector {
    public static ConsentController instance;

    public static ConsentController fallbackInstance;

    public static AppLockManager formCache;

    public ConsentController(Object owner) {
    }

    public ConsentController(TextFormatter formatter) {
    }

    /**
     * The values are read and discarded. The only effect is that a missing
     * "commitmentPaymentsCount" throws JSONException, while a missing
     * "subsequentCommitmentPaymentsCount" is tolerated.
     */
    public ConsentController(JSONObject json) throws JSONException {
        json.getInt("commitmentPaymentsCount");
        json.optInt("subsequentCommitmentPaymentsCount");
    }

    /**
     * Installs one shared AppLockManager on all three lockable activity bases. A repeat call
     * clears the old references first, then reassigns them.
     */
    public static void initialize(Context context, Class<?> cls) {
        if (formCache != null) {
            AppLockActivity.appLock = null;
            AppLockCompatActivity.appLock = null;
            AppLockFragmentActivity.appLock = null;
        }
        // The class lock makes concurrent first calls create only one AppLockManager. The static
        // assignments that follow run outside the lock.
        synchronized (ConsentController.class) {
            if (AppLockManager.sharedInstance == null) {
                AppLockManager.sharedInstance = new AppLockManager(context, cls);
            }
        }
        AppLockManager appLockManager = AppLockManager.sharedInstance;
        formCache = appLockManager;
        appLockManager.getClass();
        AppLockManager appLockManager2 = formCache;
        if (AppLockActivity.appLock != null) {
            AppLockActivity.appLock = null;
        }
        AppLockActivity.appLock = appLockManager2;
        if (AppLockCompatActivity.appLock != null) {
            AppLockCompatActivity.appLock = null;
        }
        AppLockCompatActivity.appLock = appLockManager2;
        if (AppLockFragmentActivity.appLock != null) {
            AppLockFragmentActivity.appLock = null;
        }
        AppLockFragmentActivity.appLock = appLockManager2;
    }

    public static Path createLinePath(float startX, float startY, float endX, float endY) {
        Path path = new Path();
        path.moveTo(startX, startY);
        path.lineTo(endX, endY);
        return path;
    }

    /**
     * Expands a delete-around-cursor request so that any z_2 span it touches is removed whole. It
     * returns true only when such a span was found and deleted. It returns false on a null
     * argument, a negative length, or a non-empty selection.
     */
    public static boolean deleteEmojiSpans(InputConnection inputConnection, Editable editable, int beforeLength, int afterLength, boolean inCodePoints) {
        int end;
        Object sharedState = l_2.i;
        boolean deleted = false;
        if (editable != null && inputConnection != null && beforeLength >= 0 && afterLength >= 0) {
            int selectionStart = Selection.getSelectionStart(editable);
            int selectionEnd = Selection.getSelectionEnd(editable);
            // Only a collapsed cursor qualifies; any selected range or a missing selection skips
            // the whole method.
            if ((selectionStart == -1 || selectionEnd == -1 || selectionStart != selectionEnd) ? false : true) {
                if (inCodePoints) {
                    // Walk back by code points; a broken surrogate pair makes the range invalid
                    int max = Math.max(beforeLength, 0);
                    int length = editable.length();
                    if (selectionStart < 0 || length < selectionStart || max < 0) {
                        selectionStart = -1;
                    } else {
                        boolean pendingLowSurrogate = false;
                        while (true) {
                            if (max == 0) {
                                break;
                            }
                            // Example: text "a" plus one emoji, cursor at 3, beforeLength 1. Index
                            // 2 is a low surrogate, so the walk marks it pending. Index 1 is a
                            // high surrogate, so the count drops to 0 and the start becomes 1.
                            int previous = selectionStart - 1;
                            if (previous < 0) {
                                if (pendingLowSurrogate) {
                                    selectionStart = -1;
                                    break;
                                }
                                // Reaching the text start before the count is used up clamps to 0,
                                // unless that would split a pair.
                                selectionStart = 0;
                                break;
                            } else {
                                char charAt = editable.charAt(previous);
                                if (pendingLowSurrogate) {
                                    if (Character.isHighSurrogate(charAt)) {
                                        max--;
                                        selectionStart = previous;
                                        pendingLowSurrogate = false;
                                    } else {
                                        selectionStart = -1;
                                        break;
                                    }
                                } else if (Character.isSurrogate(charAt)) {
                                    if (Character.isHighSurrogate(charAt)) {
                                        selectionStart = -1;
                                        break;
                                    } else {
                                        pendingLowSurrogate = true;
                                        selectionStart = previous;
                                    }
                                } else {
                                    max--;
                                    selectionStart = previous;
                                }
                            }
                        }
                    }
                    // Walk forward by code points in the same way
                    int max2 = Math.max(afterLength, 0);
                    int length2 = editable.length();
                    if (selectionEnd < 0 || length2 < selectionEnd || max2 < 0) {
                        end = -1;
                    } else {
                        boolean pendingHighSurrogate = false;
                        while (true) {
                            if (max2 == 0) {
                                end = selectionEnd;
                                break;
                            } else if (selectionEnd >= length2) {
                                if (pendingHighSurrogate) {
                                    end = -1;
                                    break;
                                }
                                end = length2;
                                break;
                            } else {
                                char charAt2 = editable.charAt(selectionEnd);
                                if (pendingHighSurrogate) {
                                    if (Character.isLowSurrogate(charAt2)) {
                                        max2--;
                                        selectionEnd++;
                                        pendingHighSurrogate = false;
                                    } else {
                                        end = -1;
                                        break;
                                    }
                                } else if (Character.isSurrogate(charAt2)) {
                                    if (Character.isLowSurrogate(charAt2)) {
                                        end = -1;
                                        break;
                                    } else {
                                        selectionEnd++;
                                        pendingHighSurrogate = true;
                                    }
                                } else {
                                    selectionEnd++;
                                    max2--;
                                }
                            }
                        }
                    }
                    // A broken surrogate pair on either side aborts with no deletion.
                    if (selectionStart == -1 || end == -1) {
                        return deleted;
                    }
                } else {
                    // In char-unit mode the range is just clamped to the text bounds, with no
                    // surrogate checks.
                    selectionStart = Math.max(selectionStart - beforeLength, 0);
                    end = Math.min(selectionEnd + afterLength, editable.length());
                }
                // Each intersecting span widens the range to its own bounds, so a partly covered
                // emoji is never left half deleted.
                z_2[] spans = editable.getSpans(selectionStart, end, z_2.class);
                if (spans != null && spans.length > 0) {
                    for (z_2 span : spans) {
                        int spanStart = editable.getSpanStart(span);
                        int spanEnd = editable.getSpanEnd(span);
                        selectionStart = Math.min(spanStart, selectionStart);
                        end = Math.max(spanEnd, end);
                    }
                    // The range is clamped again because the widened bounds come from span
                    // positions, not from the text length.
                    int max4 = Math.max(selectionStart, 0);
                    int min2 = Math.min(end, editable.length());
                    // The deletion is wrapped in a batch edit so the input method sees it as one
                    // change.
                    inputConnection.beginBatchEdit();
                    editable.delete(max4, min2);
                    inputConnection.endBatchEdit();
                    deleted = true;
                }
            }
        }
        return deleted;
    }

    /**
     * Builds hours:minutes:seconds, and each part below 10 gets a "0" argument. For example,
     * 3,725,000 ms gives 1, 2 and 5. Hours do not wrap at 24: 90,000,000 ms gives 25.
     */
    public static String formatDuration(long millis) {
        int hours = (int) (millis / 3600000);
        int remainder = (int) (millis % 3600000);
        int minutes = remainder / 60000;
        // Seconds come straight from millis modulo one minute, so they match the remainder used
        // for minutes.
        int seconds = (int) ((millis % 60000) / 1000);
        return (hours < 10 ? me1.f("0", hours) : me1.f("", hours)) + ":" + (minutes < 10 ? me1.f("0", minutes) : me1.f("", minutes)) + ":" + (seconds < 10 ? me1.f("0", seconds) : me1.f("", seconds));
    }

    @Override
    public final void applyConsentState(ConsentRequest consentRequest, boolean closing) {
    }

    public InputFilter[] applyFilters(InputFilter[] inputFilterArr) {
        return inputFilterArr;
    }

    /**
     * Flag 64 is GET_SIGNATURES. An uninstalled package throws NameNotFoundException instead of
     * returning null.
     */
    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 64);
        return packageInfo.signatures;
    }

    /**
     * Fixed reward: the amount is always 1, whatever was granted.
     */
    @Override
    public final int getAmount() {
        return 1;
    }

    @Override
    public final String getType() {
        return "";
    }

    public boolean isEnabled() {
        return false;
    }

    @Override
    public final boolean isConsentRequired(ConsentRequest consentRequest) {
        return false;
    }

    @Override
    public final Map getStoredInfosMap() {
        return Collections.emptyMap();
    }

    /**
     * Both flags are ignored; every caller gets the shared no-op filter.
     */
    @Override
    public final Filter getFilter(boolean first, boolean second) {
        return NoOpFilter.INSTANCE;
    }

    /**
     * The remote version is tried first, and the local version is only queried when the remote one
     * is 0. Remote nonzero gives status 1, local nonzero gives -1, and with both 0 this method
     * leaves status unset.
     */
    @Override
    public final VersionResult selectVersion(Context context, String moduleId, VersionSource versionSource) {
        VersionResult versionResult = new VersionResult();
        int loadVersion = versionSource.loadVersion(context, moduleId, true);
        versionResult.remoteVersion = loadVersion;
        if (loadVersion != 0) {
            versionResult.status = 1;
        } else {
            int loadLocalVersion = versionSource.loadLocalVersion(context, moduleId);
            versionResult.localVersion = loadLocalVersion;
            if (loadLocalVersion != 0) {
                versionResult.status = -1;
            }
        }
        return versionResult;
    }

    public void setDebug(boolean enabled) {
    }

    public void setTagForUnder(boolean enabled) {
    }

    public TransformationMethod wrapTransformation(TransformationMethod transformationMethod) {
        return transformationMethod;
    }
}
