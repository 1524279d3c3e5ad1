/*
 * Holds one editable item row of a checklist: a check box, its text and a delete icon. Toggling
 * the box goes to a CheckItemCheckedListener with type 1. Tapping the delete icon reports the
 * row's position to the edit activity's itemRemoveListener.
 */
package app.calendar.listeners;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.checklist.CheckListEditActivity;

import app.ids3.ResourceIds;

public final class EditItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public final ScreenListAdapter adapter;
    public final CheckBox checkBox;
    public final ProductRegular description;

    public EditItemViewHolder(ScreenListAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
        checkBox = itemView.findViewById(ResourceIds.cb_check_list);
        description = itemView.findViewById(ResourceIds.tv_check_list_description);
        ImageView deleteImageView = itemView.findViewById(ResourceIds.iv_checklist_delete);
        checkBox.setOnCheckedChangeListener(new CheckItemCheckedListener(this, 1));
        deleteImageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // A row with no adapter position, such as one being removed, is ignored so that -1 never
        // reaches the remove listener. adapter.context must be a CheckListEditActivity, or the
        // cast below throws.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        ((CheckListEditActivity) adapter.context).itemRemoveListener.notifyChanged(getAdapterPosition());
    }
}
