package app.dialogs;

import android.content.DialogInterface;
import android.net.Uri;

import com.google.android.gms.ads.internal.util.zzs;
import com.google.android.gms.ads.internal.zzt;

import app.ads.ContextHolder;
import app.fragments.ChoiceDialogFragment;
import app.fragments.ResultCallback;

/**
 * The branch is chosen by kind, and target must be the type that branch casts it to.
 */
public final class SwitchClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public SwitchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final DialogInterface dialog, final int which) {
        switch (kind) {
            // Kinds 0, 2 and 3 only dismiss and never read target, so any target value works for
            // them.
            case 0: dialog.dismiss(); break;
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
            case 2: dialog.dismiss(); break;
            case 3: dialog.dismiss(); break;
            // Every kind above 3, and any negative kind, ends here and needs a ContextHolder
            // target.
            default: {
                zzt.zzp();
                zzs.zzQ(((ContextHolder) target).context, Uri.parse("https://support.google.com/dfp_premium/answer/7160685#push"));
                break;
            }
        }
    }
}
