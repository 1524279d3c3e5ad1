/*
 * Re-requests a stored set of permissions through PermissionUtils when a dialog button is clicked.
 * The context must be an Activity, since onClick casts it and any other context throws
 * ClassCastException. Mode 0 sends request code 1002 and any other mode sends 201.
 */
package app.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import compat.PermissionUtils;

public final class PermissionClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final String[] permissions;
    public final int mode;

    /**
     * Both branches store the same context and permissions; mode only selects the request code in
     * onClick.
     */
    public PermissionClickListener(Context context, String[] permissions, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0:
                this.context = context;
                this.permissions = permissions;
                 break;
            default:
                this.context = context;
                this.permissions = permissions;
        }


    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Ask for the permissions again, with a request code that depends on the mode
        switch (mode) {
            case 0:
                // Mode 0 requests with code 1002.
                PermissionUtils.requestPermissions((Activity) this.context, this.permissions, 1002);
                break;

            default:
                // Any other mode requests with code 201.
                PermissionUtils.requestPermissions((Activity) this.context, this.permissions, 201);
                break;
        }

    }
}
