/*
 * Binds one row of the add screen's checklist, made of a check box, a description text and a
 * delete icon. Check changes go to a CheckItemCheckedListener of kind 0, and a delete tap reports
 * the row's position to the add screen's item action listener.
 */
package app.calendar.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.checklist.CheckListAddActivity;

import app.ids3.ResourceIds;

public final class CheckListItemHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ScreenListAdapter adapter;
    public final CheckBox checkBox;
    public final ProductRegular description;

    public CheckListItemHolder(ScreenListAdapter adapter, View view) {
        super(view);

        this.adapter = adapter;
        this.checkBox = view.findViewById(ResourceIds.cb_check_list);
        this.description = view.findViewById(ResourceIds.tv_check_list_description);
        ImageView deleteIcon = view.findViewById(ResourceIds.iv_checklist_delete);

        // Kind 0 selects the add-screen branch, which casts this holder and writes into the add
        // screen's itemChecked list.
        checkBox.setOnCheckedChangeListener(new CheckItemCheckedListener(this, 0));
        // A tap on the delete icon removes this row's item through the add screen's listener.
        deleteIcon.setOnClickListener(this);
    }

    @Override
    public final void onClick(View view) {
        // A row that is not bound has no position to report, so taps in that state are ignored.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        ((CheckListAddActivity) adapter.context).itemActionListener.notifyChanged(getAdapterPosition());
    }
}
