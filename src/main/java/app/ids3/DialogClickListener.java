/*
 * Handles a click on a dialog button, with the behavior set by the action code given at
 * construction. Action 0 opens CustomPinActivity with extra "type" 0 for a result under request
 * code 11, then dismisses. Action 3 calls launchPurchaseFlow, and action 4 calls
 * requestConsentInformation and dismisses. Actions 1, 2 and any other value only dismiss the
 * dialog.
 */
package app.ids3;

import android.content.DialogInterface;
import android.content.Intent;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.pinlock.CustomPinActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int action;
    public final MainActivity activity;

    public DialogClickListener(MainActivity mainActivity, int action) {
        this.action = action;
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        boolean isInitialAppLaunch;
        switch (this.action) {
            case 0:
                Intent intent = new Intent(this.activity, CustomPinActivity.class);
                intent.putExtra("type", 0);
                this.activity.startActivityForResult(intent, 11);
                dialogInterface.dismiss();
                return;
            case 1:
                dialogInterface.dismiss();
                return;
            case 2:
                dialogInterface.dismiss();
                return;
            case 3:
                isInitialAppLaunch = MainActivity.needsRefresh;
                // Unlike every other action, this one leaves the dialog open and only starts the
                // purchase flow.
                this.activity.launchPurchaseFlow();
                return;
            case 4:
                if (MainActivity.needsRefresh) {
                }
                this.activity.requestConsentInformation();
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
