/*
 * Keeps a checklist row's done flag in step with its check box. On each change it overwrites the
 * flag string at the row's adapter position in the host screen's list, and it strikes the row's
 * text through or clears that. The kind given at construction picks the holder type and the host
 * list, so it must match the holder passed in.
 */
package app.calendar.listeners;

import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.checklist.CheckListAddActivity;
import com.belrevia.calendar.checklist.CheckListEditActivity;

import app.ids3.DrawableIds;

public final class CheckItemCheckedListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 means a row of the add screen and any other value means a row of the edit screen; the
     * casts below throw if the holder's type does not agree.
     */
    public final int kind;
    public final RecyclerView.ViewHolder holder;

    public CheckItemCheckedListener(RecyclerView.ViewHolder holder, int kind) {
        this.kind = kind;
        this.holder = holder;
    }

    @Override
    public final void onCheckedChanged(CompoundButton checkBox, boolean checked) {
        // An unbound holder reports NO_POSITION (-1), and using that as a list index would throw,
        // so such events are dropped.
        if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        // Each branch removes the flag at the holder's adapter position and then inserts the new
        // one at that same index. This keeps the list's length and order aligned with the items.
        switch (kind) {
            case 0:
                CheckListItemHolder checkListItemHolder = (CheckListItemHolder) holder;

                ((CheckListAddActivity)checkListItemHolder.adapter.context).itemChecked.remove(checkListItemHolder.getAdapterPosition());

                // Flags are strings: "1" for checked and "0" for unchecked.
                if (checked) {
                    ((CheckListAddActivity)checkListItemHolder.adapter.context).itemChecked.add(checkListItemHolder.getAdapterPosition(), "1");
                    checkListItemHolder.description.setBackgroundResource(DrawableIds.ic_strike_through);
                } else {
                    ((CheckListAddActivity)checkListItemHolder.adapter.context).itemChecked.add(checkListItemHolder.getAdapterPosition(), "0");
                    // Resource 0 removes the background, which takes the strike-through away.
                    checkListItemHolder.description.setBackgroundResource(0);
                }

                break;
            default:
                EditItemViewHolder editItemViewHolder = (EditItemViewHolder) holder;

                ((CheckListEditActivity)editItemViewHolder.adapter.context).checks.remove(editItemViewHolder.getAdapterPosition());

                if (checked) {
                    ((CheckListEditActivity) editItemViewHolder.adapter.context).checks.add(editItemViewHolder.getAdapterPosition(), "1");
                    editItemViewHolder.description.setBackgroundResource(DrawableIds.ic_strike_through);
                } else {
                    ((CheckListEditActivity) editItemViewHolder.adapter.context).checks.add(editItemViewHolder.getAdapterPosition(), "0");
                    editItemViewHolder.description.setBackgroundResource(0);
                }

                break;
        }
    }
}
