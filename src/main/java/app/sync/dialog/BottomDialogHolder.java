/*
 * Builds a dialog anchored to the bottom of the screen for a GoogleSyncEventSelect screen and
 * keeps references to its views in public fields. The constructor creates the dialog with a
 * bottom-dialog theme and inflates its layout. It then makes the window full width and content
 * height, pins it to the bottom edge, and looks up the title, message and button views by id.
 */
package app.sync.dialog;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrevia.calendar.R;
import com.belrevia.calendar.sync.GoogleSyncEventSelect;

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
    /**
     * The selection fields start at false and -1, and the constructor leaves them unchanged.
     */
    public boolean selectedfirst = false;
    public int lastIndex = -1;
    public int selectedIndex = -1;

    public BottomDialogHolder(GoogleSyncEventSelect googleSyncEventSelect) {
        Dialog dialog = new Dialog(googleSyncEventSelect, R.style.BottomDialogTheme);
        this.dialog = dialog;
        // Window features must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.dialog.setContentView(R.layout.layout_bottomdialog);
        // Width fills the screen and height wraps the content; gravity BOTTOM then docks that
        // strip to the lower edge.
        this.dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.dialog.getWindow().setGravity(Gravity.BOTTOM);
        // Each lookup result is cast to its field's type on assignment, so a view of another type
        // under these ids throws ClassCastException. An id absent from the layout leaves the field
        // null.
        this.titleText = this.dialog.findViewById(ViewIds.dialogTitle);
        this.messageText = this.dialog.findViewById(ViewIds.dialogMessage);
        ImageView imageView = this.dialog.findViewById(ViewIds.dialogIcon);
        this.positiveButton = this.dialog.findViewById(ViewIds.buttonPositive);
        this.negativeButton = this.dialog.findViewById(ViewIds.buttonNegative);
        this.buttonContainer = this.dialog.findViewById(ViewIds.textContainer);
        LinearLayout linearLayout = this.dialog.findViewById(ViewIds.messageContainer);
    }
}
