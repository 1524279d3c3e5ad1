/*
 * Dispatches on a numeric kind to run one of six UI tasks against a target object, which the
 * constructor stores and run casts to the type the chosen case expects. Some cases act once,
 * opening a screen or refreshing doodle controls. Cases 21, 22 and 24 post this same instance back
 * to a handler, so it keeps running until the target's state stops it. A target of the wrong type
 * throws a ClassCastException, except in cases 19 and 23, where the cast sits inside a try block.
 */
package androidx.activity;

import android.content.Intent;
import android.view.View;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.start.StartActivity;
import com.belrevia.calendar.translate.HelpToTranslateActivity;
import com.belrevia.calendar.voicenotes.VoiceNotePlayActivity;

import app.calendar.ui.RepeatController;
import app.doodle.DoodleCallback;
import app.support.ConsentController;

import java.util.List;

// Runs one of several small tasks; w selects the task and x is its target.
public final class d_2 implements Runnable {
   public final int w;
   public final Object x;

   /**
    * A kind with no matching case makes run return without doing anything.
    */
   public d_2(int kind, Object target) {
      this.w = kind;
      this.x = target;
   }

   @Override
   public final void run() {
      switch (this.w) {
         case 19: {
            Object holder = this.x;

            // Drawers close before the translation screen opens; any failure here, including a
            // wrong target type, is printed and swallowed.
            try {
               ((MainActivity) holder).drawerLayout.closeDrawers();
               ((MainActivity) holder)
                       .startActivity(new Intent((MainActivity) holder, HelpToTranslateActivity.class));
            } catch (Exception e1) {
               e1.printStackTrace();
            }

            return;
         }
         case 20: {
            DoodleCallback callback = (DoodleCallback) this.x;
            callback.activity.updateUndoRedoIcons();
            List paths = callback.activity.drawView.paths;
            boolean empty;
            // A null path list counts as empty; this case only ever shows the clear button and
            // never hides it.
            if (paths != null && paths.size() != 0) {
               empty = false;
            } else {
               empty = true;
            }

            if (!empty) {
               callback.activity.fabClear.setVisibility(View.VISIBLE);
            }

            return;
         }
         case 21: {
            RepeatController controller = (RepeatController) this.x;
            // Plus wins when both flags are set; with neither set nothing is reposted, which ends
            // the repeat loop.
            if (controller.plusPressed) {
               controller.increment();
               controller.handler.postDelayed(this, controller.delay);
            } else if (controller.minusPressed) {
               controller.decrement();
               controller.handler.postDelayed(this, controller.delay);
            }

            return;
         }
         case 22: {
            RepeatController controller = (RepeatController) this.x;
            // This is the same hold-to-repeat step as case 21, reposting after controller.delay
            // milliseconds.
            if (controller.plusPressed) {
               controller.increment();
               controller.handler.postDelayed(this, controller.delay);
            } else if (controller.minusPressed) {
               controller.decrement();
               controller.handler.postDelayed(this, controller.delay);
            }

            return;
         }
         case 23: {
            Object activity = this.x;

            try {
               // As in case 19, failures here are only printed.
               Intent intent = new Intent((StartActivity) activity, MainActivity.class);
               // MainActivity starts as the only activity in a new task.
               intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
               ((StartActivity) activity).startActivity(intent);
            } catch (Exception e1) {
               e1.printStackTrace();
            }

            return;
         }
         case 24: {
            // Updates the playback times and progress, then reposts itself.
            VoiceNotePlayActivity activity = (VoiceNotePlayActivity) this.x;
            long duration = activity.mediaPlayer.getDuration();
            long position = activity.mediaPlayer.getCurrentPosition();
            activity.stopTimeLabel.setText("" + ConsentController.formatDuration(duration));
            activity.currentDurationLabel.setText("" + ConsentController.formatDuration(position));
            // Both times are cut to whole seconds before dividing, so a position of 45500 ms in a
            // 180000 ms note gives 45 / 180 * 100 = 25.
            int progress = Double.valueOf((double) (long) (int) (position / 1000L) / (long) (int) (duration / 1000L) * 100.0)
                    .intValue();
            activity.seekBar.setProgress(progress);
            // Repeats every 100 ms, and nothing in this case stops the loop.
            activity.progressHandler.postDelayed(this, 100L);
            return;
         }
      }
   }
}
