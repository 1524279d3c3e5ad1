package app.sync.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevia.calendar.sync.GoogleSyncEventSelect;

/**
 * Builds a full-width dialog pinned to the bottom of the screen and keeps its views for the
 * caller.
 */
public final class BottomDialogHolder {
    public Dialog dialog;
    public TextView dialogTitle;
    public TextView dialogMessage;
    public Button batchDialogPos;
    public Button batchDialogNeg;
    public RelativeLayout batchDialogButtons;
    public boolean selectedfirst = false;
    public int lastIndex = -1;
    public int selectedIndex = -1;

    public BottomDialogHolder(GoogleSyncEventSelect googleSyncEventSelect) {
        Dialog dialog = new Dialog(googleSyncEventSelect, DialogStyleIds.BottomDialogTheme);
        this.dialog = dialog;
        // 1 is Window.FEATURE_NO_TITLE; window features must be requested before setContentView.
        dialog.requestWindowFeature(1);
        this.dialog.setContentView(DialogLayoutIds.layout_bottomdialog);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
        this.dialog.getWindow().setLayout(-1, -2);
        // 80 is Gravity.BOTTOM.
        this.dialog.getWindow().setGravity(80);
        this.dialogTitle = (TextView) this.dialog.findViewById(app.sync.dialog.ViewIds.dialogTitle);
        this.dialogMessage = (TextView) this.dialog.findViewById(app.sync.dialog.ViewIds.dialogMessage);
        ImageView imageView = (ImageView) this.dialog.findViewById(app.sync.dialog.ViewIds.dialogIcon);
        this.batchDialogPos = (Button) this.dialog.findViewById(app.sync.dialog.ViewIds.buttonPositive);
        this.batchDialogNeg = (Button) this.dialog.findViewById(app.sync.dialog.ViewIds.buttonNegative);
        // This field holds the textContainer view, which must be a RelativeLayout for the cast to
        // pass.
        this.batchDialogButtons = (RelativeLayout) this.dialog.findViewById(app.sync.dialog.ViewIds.textContainer);
        LinearLayout linearLayout = (LinearLayout) this.dialog.findViewById(app.sync.dialog.ViewIds.messageContainer);
    }
}
