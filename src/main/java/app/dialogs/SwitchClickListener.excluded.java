// Moved unchanged out of SwitchClickListener.java (kept out of the build): the branches that nothing in
// the app constructs and that need library internals (a dialog fragment, the ads SDK).
import android.net.Uri;
import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;
import app.ads.ContextHolder;
import app.fragments.ChoiceDialogFragment;
import app.fragments.ResultCallback;

            case 1: {
                ChoiceDialogFragment fragment = (ChoiceDialogFragment) target;
                ResultCallback cb = fragment.resultCallback;
                if (cb != null) {
                    cb.onResult(which);
                }
                // This runs even when no callback is set, so the fragment always closes after a
                // choice.
                fragment.dismissFragment(false, false);
                break;
            }
            // Every kind above 3, and any negative kind, ends here and needs a ContextHolder
            // target.
            default: {
                zzt.zzp();
                zzs.zzQ(((ContextHolder) target).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
            }
