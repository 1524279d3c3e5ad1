/*
 * Edits a copy of currentPaintParams, or of a new Paint when that is null, so the caller's paint
 * stays unchanged until OK hands the copy to listener; cancelling drops it.
 */
package drawing;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

/**
 * Stand-in for the DrawView library's paint attributes dialog: picks the colour and the stroke
 * width of currentPaintParams and hands the changed paint to listener.
 */
public class DrawAttribsDialog extends DialogFragment {

    /** Told the paint chosen in the dialog. */
    public interface OnPaintChosenListener {
        void onPaintChosen(Paint paint);
    }

    private static final String[] COLOR_NAMES = {"Black", "Red", "Green", "Blue", "Yellow", "White"};
    private static final int[] COLORS = {Color.BLACK, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.WHITE};

    public Paint currentPaintParams;
    public OnPaintChosenListener listener;

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Paint paint = new Paint(currentPaintParams != null ? currentPaintParams : new Paint());
        int checked = 0;
        for (int i = 0; i < COLORS.length; i++) {
            if (COLORS[i] == paint.getColor()) {
                checked = i;
            }
        }
        LinearLayout content = new LinearLayout(requireContext());
        content.setOrientation(LinearLayout.VERTICAL);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, 0);
        TextView widthLabel = new TextView(requireContext());
        widthLabel.setText("Width");
        content.addView(widthLabel);
        SeekBar width = new SeekBar(requireContext());
        width.setMax(60);
        width.setProgress((int) paint.getStrokeWidth());
        content.addView(width);
        return new AlertDialog.Builder(requireContext())
                .setTitle("Paint")
                .setSingleChoiceItems(COLOR_NAMES, checked, (dialog, which) -> paint.setColor(COLORS[which]))
                .setView(content)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A width of 0 on the seek bar becomes 1.
                    paint.setStrokeWidth(Math.max(1, width.getProgress()));
                    if (listener != null) {
                        listener.onPaintChosen(paint);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }
}
