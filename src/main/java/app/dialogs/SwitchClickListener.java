/*
 * Dismisses the clicked dialog when kind is 0, 2 or 3. For any other kind, onClick returns without
 * doing anything.
 */
package app.dialogs;

import android.content.DialogInterface;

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
            case 0: dialog.dismiss(); break;
            case 2: dialog.dismiss(); break;
            case 3: dialog.dismiss(); break;
        }
    }
}
