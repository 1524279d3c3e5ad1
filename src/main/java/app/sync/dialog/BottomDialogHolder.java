package app.sync.dialog;

import android.app.Dialog;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevia.calendar.R;
import com.belrevia.calendar.sync.GoogleSyncEventSelect;

/**
 * Builds a full-width dialog pinned to the bottom of the screen and keeps its views for the
 * caller.
 */
public final class BottomDialogHolder {
    public Dialog dialog;
    public TextView titleText;
    public TextView messageText;
    public Button positiveButton;
    public Button negativeButton;
    public RelativeLayout buttonContainer;
    public boolean hasButtons;
    public int backgroundColor;
    public int accentColor;
    public boolean selectedfirst = false;
    public int lastIndex = -1;
    public int selectedIndex = -1;

    public BottomDialogHolder(GoogleSyncEventSelect googleSyncEventSelect) {
        Dialog dialog = new Dialog(googleSyncEventSelect, R.style.BottomDialogTheme);
        this.dialog = dialog;
        // 1 is Window.FEATURE_NO_TITLE; window features must be requested before setContentView.
        dialog.requestWindowFeature(1);
        this.dialog.setContentView(R.layout.layout_bottomdialog);
        // Width -1 is MATCH_PARENT and height -2 is WRAP_CONTENT.
        this.dialog.getWindow().setLayout(-1, -2);
        // 80 is Gravity.BOTTOM.
        this.dialog.getWindow().setGravity(80);
        this.titleText = this.dialog.findViewById(ViewIds.dialogTitle);
        this.messageText = this.dialog.findViewById(ViewIds.dialogMessage);
        ImageView imageView = this.dialog.findViewById(ViewIds.dialogIcon);
        this.positiveButton = this.dialog.findViewById(ViewIds.buttonPositive);
        this.negativeButton = this.dialog.findViewById(ViewIds.buttonNegative);
        // This field holds the textContainer view, which must be a RelativeLayout for the cast to
        // pass.
        this.buttonContainer = this.dialog.findViewById(ViewIds.textContainer);
        LinearLayout linearLayout = this.dialog.findViewById(ViewIds.messageContainer);
    }
}
