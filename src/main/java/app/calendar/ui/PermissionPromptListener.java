/*
 * Asks the system for the stored permissions whenever a dialog button using this listener is
 * pressed, whichever button it is. The context must be an Activity because it is cast for the
 * request. Modes 0 and 1 use request code 1002 and every other mode uses 202, and the activity's
 * permission-result callback receives that code.
 */
package app.calendar.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;

import compat.PermissionUtils;

public final class PermissionPromptListener implements DialogInterface.OnClickListener {
    public final String[] permissions;
    public final Context context;
    public final int mode;

    public PermissionPromptListener(Context activity, String[] perm, int mode) {
        this.mode = mode;
        this.context = activity;
        this.permissions = perm;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (this.mode) {
            case 0: {
                String[] permissions = this.permissions;
                PermissionUtils.requestPermissions((Activity) this.context, permissions, 1002);
                break;
            }
            case 1: {
                String[] permissions = this.permissions;
                PermissionUtils.requestPermissions((Activity) this.context, permissions, 1002);
                break;
            }
            case 2: {
                String[] permissions = this.permissions;
                PermissionUtils.requestPermissions((Activity) this.context, permissions, 202);
                break;
            }
            default: {
                String[] permissions = this.permissions;
                PermissionUtils.requestPermissions((Activity) this.context, permissions, 202);
            }
        }
    }
}
