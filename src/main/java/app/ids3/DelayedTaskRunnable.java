/*
 * Runs one of three deferred UI steps on the main screen, chosen by a variant. Variant 0 shows the
 * purchase success dialog and swaps the non-premium layout for the premium one. Variant 1 shows a
 * toast about a pending purchase. Any other variant shows the premium prompt.
 */
package app.ids3;

import android.view.View;

import app.util.ToastUtils;

import com.belrevia.calendar.MainActivity;

public final class DelayedTaskRunnable implements Runnable {
    private final int variant;
    private final HomeListener owner;

    public DelayedTaskRunnable(HomeListener owner, int variant) {
        this.variant = variant;
        this.owner = owner;
    }

    @Override
    public final void run() {
        switch (variant) {
            case 0:
                MainActivity mainActivity = owner.activity;
                mainActivity.showPurchaseSuccessDialog();
                // GONE rather than INVISIBLE, so the non-premium layout takes no space while the
                // premium one shows.
                mainActivity.nonPremiumLayout.setVisibility(View.GONE);
                mainActivity.premiumLayout.setVisibility(View.VISIBLE);
                return;
            case 1:
                try {
                    ToastUtils.show(0,
                            owner.activity,
                            "Your Purchase seems to be in Pending Status.." +
                                    " Kindly complete the Purchase process.." +
                                    " If you face any issues contact our customer support email");
                } catch (Exception e) {
                    // Exceptions from the toast are printed and swallowed, so the runnable does
                    // not throw back to whatever posted it.
                    e.printStackTrace();
                }
                return;
            default:
                try {
                    owner.activity.showPremiumPrompt();
                } catch (Exception e) {
                    // A failure to show the prompt is printed and swallowed in the same way.
                    e.printStackTrace();
                }
        }
    }
}
