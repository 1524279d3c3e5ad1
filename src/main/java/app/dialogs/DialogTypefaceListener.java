/*
 * Styles an AlertDialog's positive and negative buttons with a custom typeface once the dialog is
 * shown. The int kind chosen at construction decides how the target object is cast to reach a
 * Context. Kind 0 reads the context field of a RatingDialogState and loads the bold font straight
 * from that Context's assets. Kinds 1 to 9 cast the target to a specific activity and ask
 * AppUtils.getTypeface for the font, and any other kind treats the target as a
 * VoiceNotesAddActivity.
 */
package app.dialogs;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.widget.TextView;

import androidx.appcompat.widget.RatingDialogState;

import com.belrevia.calendar.checklist.CheckListAddActivity;
import com.belrevia.calendar.diary.EditDiaryActivity;
import com.belrevia.calendar.diary.EditRatingActivity;
import com.belrevia.calendar.diary.doodle.ViewDoodleActivity;
import com.belrevia.calendar.holidays.HolidayEditActivity;
import com.belrevia.calendar.holidays.HolidaySettingsActivity;
import com.belrevia.calendar.notes.NotesEditActivity;
import com.belrevia.calendar.pinlock.CustomPinActivity;
import com.belrevia.calendar.themes.CalendarThemesHomeActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesAddActivity;

import androidx.appcompat.app.AlertDialog;

import app.di.AppUtils;

public final class DialogTypefaceListener implements DialogInterface.OnShowListener {
    /**
     * Selects the branch in onShow. Values outside 0 to 9 do not fail here; they fall to the
     * default branch, which casts the target as a VoiceNotesAddActivity.
     */
    public final int kind;
    /**
     * Held as Object and cast per kind. A target whose runtime type does not match the kind throws
     * ClassCastException when the dialog is shown, not when this listener is built.
     */
    public final Object target;
    /**
     * The dialog whose buttons are restyled. onShow reads this field rather than the
     * DialogInterface it is handed, so the listener must be set on this same dialog.
     */
    public final AlertDialog dialog;

    public DialogTypefaceListener(Object target, AlertDialog dialog, int kind) {
        this.kind = kind;
        this.target = target;
        this.dialog = dialog;
    }

    /**
     * Runs after show has built the dialog's views, which is why the buttons are looked up here
     * rather than while the dialog is being configured.
     */
    @Override
    public final void onShow(final DialogInterface dialogInterface) {
        switch (kind) {
            case 0: {
                TextView positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // Kind 0 takes its Context from a RatingDialogState instead of an activity target.
                Context ctx = (Context) ((RatingDialogState) target).context;
                // Both buttons in kind 0 get the font from the same asset path, so the two labels
                // share one bold face. A missing asset makes createFromAsset throw, and nothing
                // here catches that.
                android.content.res.AssetManager assets = ctx.getAssets();
                positive.setTypeface(Typeface.createFromAsset(assets, "fonts/product_bold.ttf"));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTypeface(Typeface.createFromAsset(
                                ctx.getAssets(), "fonts/product_bold.ttf"));
                break;
            }
            case 1: {
                TextView positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                // From kind 1 on, the font comes from AppUtils.getTypeface with the activity
                // passed as its context. It is called once per button rather than sharing one
                // result.
                CheckListAddActivity ctx = (CheckListAddActivity) target;
                positive.setTypeface(AppUtils.getTypeface(ctx));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTypeface(AppUtils.getTypeface(ctx));
                break;
            }
            // Kinds 2 to 9 repeat kind 1 and differ only in the activity class named in the cast.
            // Supporting another screen means adding a case with its own index, which callers then
            // pass as kind.
            case 2: {
                TextView positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                EditDiaryActivity ctx = (EditDiaryActivity) target;
                positive.setTypeface(AppUtils.getTypeface(ctx));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTypeface(AppUtils.getTypeface(ctx));
                break;
            }
            case 3: {
                TextView positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                EditRatingActivity ctx = (EditRatingActivity) target;
                positive.setTypeface(AppUtils.getTypeface(ctx));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTypeface(AppUtils.getTypeface(ctx));
                break;
            }
            case 4: {
                TextView positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                ViewDoodleActivity ctx = (ViewDoodleActivity) target;
                positive.setTypeface(AppUtils.getTypeface(ctx));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTypeface(AppUtils.getTypeface(ctx));
                break;
            }
            case 5: {
                TextView positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                HolidayEditActivity ctx = (HolidayEditActivity) target;
                positive.setTypeface(AppUtils.getTypeface(ctx));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTypeface(AppUtils.getTypeface(ctx));
                break;
            }
            case 6: {
                TextView positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                HolidaySettingsActivity ctx = (HolidaySettingsActivity) target;
                positive.setTypeface(AppUtils.getTypeface(ctx));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTypeface(AppUtils.getTypeface(ctx));
                break;
            }
            case 7: {
                TextView positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                NotesEditActivity ctx = (NotesEditActivity) target;
                positive.setTypeface(AppUtils.getTypeface(ctx));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTypeface(AppUtils.getTypeface(ctx));
                break;
            }
            case 8: {
                TextView positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                CustomPinActivity ctx = (CustomPinActivity) target;
                positive.setTypeface(AppUtils.getTypeface(ctx));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTypeface(AppUtils.getTypeface(ctx));
                break;
            }
            case 9: {
                TextView positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                CalendarThemesHomeActivity ctx = (CalendarThemesHomeActivity) target;
                positive.setTypeface(AppUtils.getTypeface(ctx));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTypeface(AppUtils.getTypeface(ctx));
                break;
            }
            // Reached for every kind other than 0 to 9, including negative values.
            default: {
                TextView positive = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
                VoiceNotesAddActivity ctx = (VoiceNotesAddActivity) target;
                positive.setTypeface(AppUtils.getTypeface(ctx));
                dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        .setTypeface(AppUtils.getTypeface(ctx));
                break;
            }
        }
    }
}
