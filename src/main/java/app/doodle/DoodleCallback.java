package app.doodle;

import android.view.View;

import androidx.activity.d_2;

import com.belrevia.calendar.diary.doodle.AddDoodleActivity;
import com.salario.drawview.views.DrawView;

import drawing.ChoiceDialog;

/**
 * The doodle screen's drawing listener, also the listener of its draw-mode dialog. A finished move
 * refreshes undo/redo and shows the clear button (d_2 case 20); a chosen mode goes to the view.
 */
public final class DoodleCallback implements DrawView.OnDrawViewListener, ChoiceDialog.OnChoiceListener {
    public final AddDoodleActivity activity;

    public DoodleCallback(AddDoodleActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onEndDrawing() {
        new d_2(20, this).run();
    }

    @Override
    public void onClearDrawing() {
        activity.updateUndoRedoIcons();
        activity.fabClear.setVisibility(View.GONE);
    }

    // Positions follow the mode dialog: 0 DRAW, 1 ERASER.
    @Override
    public void onChoiceSelected(int position, String choice) {
        activity.drawView.setDrawingMode(position);
    }
}
