/*
 * Requests the stored permissions when a dialog button is pressed, whatever button it was, and the
 * context must be an Activity for the cast. Mode 0 uses request code 1002, the same code as
 * PermissionPromptListener modes 0 and 1, and any other mode uses 201.
 */
package app.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import compat.PermissionUtils;

public final class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final String[] permissions;
    public final Context context;
    public final int mode;

    public PermissionRequestListener(Context context, String[] permissions, int mode) {
        this.mode = mode;
        this.context = context;
        this.permissions = permissions;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                String[] permissions = this.permissions;
                PermissionUtils.requestPermissions((Activity) this.context, permissions, 1002);
            }
            break;
            default: {
                String[] permissions = this.permissions;
                PermissionUtils.requestPermissions((Activity) this.context, permissions, 201);
            }
        }
    }
}
