/*
 * Handles button taps on the checklist edit screen's dialogs, with buttonType choosing the action.
 * Type 0 deletes the open checklist, type 2 appends a new item from the title field, and 1 or any
 * other value only closes the dialog.
 */
package app.calendar.listeners;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.belrevia.calendar.checklist.CheckListEditActivity;
import com.belrevia.calendar.database.ChecklistNotes;

import org.litepal.LitePal;

import app.di.AppUtils;

public final class CheckListDialogClickListener implements DialogInterface.OnClickListener {
    public final int buttonType;
    public final CheckListEditActivity activity;

    public CheckListDialogClickListener(CheckListEditActivity activity, int buttonType) {
        this.buttonType = buttonType;
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        switch (buttonType) {
            case 0: {
                // The record id is the one the edit screen was opened on, from a list or a
                // notification.
                LitePal.delete(ChecklistNotes.class, activity.notesId);
                // The alarm is cancelled with the same id that was used to delete the row.
                activity.cancelAlarm(activity.notesId);
                dialog.dismiss();
                Intent intent = new Intent();
                intent.putExtra("entry_date", activity.entryDate);
                // RESULT_OK, carrying the deleted entry's date, goes back to the screen that
                // started this one before this screen finishes.
                activity.setResult(Activity.RESULT_OK, intent);
                activity.finish();
                break;
            }
            case 1: {
                dialog.dismiss();
                break;
            }
            case 2: {
                String item = AppUtils.getText(activity.titleEditText);
                activity.hideKeyboard();
                // Every "||" is removed from the typed text before it is stored. Blank text still
                // becomes an empty item.
                String listItem = item.replace("||", "");
                activity.items.add(listItem);
                // Items and checks grow together, so checks keeps the same length as items and
                // each new item starts as "0".
                activity.checks.add("0");
                activity.adapter.refresh();
                activity.recCheckListItem.setVisibility(View.VISIBLE);
                activity.checklistLabelLayout.setVisibility(View.GONE);
                activity.hideKeyboard();
                dialog.dismiss();
                break;
            }
            default: {
                dialog.dismiss();
                break;
            }
        }
    }
}
