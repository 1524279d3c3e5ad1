/*
 * Handles the buttons of the dialog that adds a checklist item. The confirming button appends the
 * typed text, with an unchecked flag, to the add screen's parallel lists and shows the list; any
 * other button just closes the dialog.
 */
package app.calendar.listeners;

import android.content.DialogInterface;
import android.view.View;

import com.belrevia.calendar.checklist.CheckListAddActivity;

import app.di.AppUtils;

public final class CheckListAddClickListener implements DialogInterface.OnClickListener {
    public final int which;
    public final CheckListAddActivity activity;

    public CheckListAddClickListener(CheckListAddActivity activity, int which) {
        this.which = which;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (which) {
            case 0:
                String listItem = AppUtils.getText(activity.itemEditText);

                activity.hideKeyboard();
                // Every "||" pair is removed, so "a||b" is stored as "ab".
                listItem = listItem.replace("||", "");
                activity.itemTexts.add(listItem);
                // Appending to both lists keeps itemTexts and itemChecked the same length, with
                // index i in each describing the same item.
                activity.itemChecked.add("0");
                activity.itemsAdapter.refresh();
                activity.itemsRecyclerView.setVisibility(View.VISIBLE);
                activity.checklistLabelLayout.setVisibility(View.GONE);
                activity.hideKeyboard();
                dialogInterface.dismiss();

                break;
            default:
                dialogInterface.dismiss();

                break;
        }
    }
}
