package callbacks;

import android.graphics.Paint;

import com.belrevia.calendar.diary.doodle.AddDoodleActivity;

import drawing.ChoiceDialog;
import drawing.DrawAttribsDialog;

/**
 * Listener of the doodle screen's draw-tool and paint-attribute dialogs: the chosen tool or paint
 * goes to the drawing view.
 */
public final class ChoiceCallback implements ChoiceDialog.OnChoiceListener, DrawAttribsDialog.OnPaintChosenListener {
    public final AddDoodleActivity activity;

    public ChoiceCallback(AddDoodleActivity activity) {
        this.activity = activity;
    }

    // Positions follow the tool dialog: PEN, LINE, ARROW, RECTANGLE, CIRCLE, ELLIPSE.
    @Override
    public void onChoiceSelected(int position, String choice) {
        activity.drawView.setDrawingTool(position);
    }

    @Override
    public void onPaintChosen(Paint paint) {
        activity.drawView.setPaintParams(paint);
    }
}
