/*
 * Adapter for one of two lists held by a VoiceNotesDetailsActivity, chosen once by the viewType
 * given at construction. A viewType of 0 uses allVoiceNotesList with the full row layout and
 * AllVoiceNotesViewHolder; any other value uses voiceNotesList with the shorter row and
 * VoiceNotesViewHolder. getItemCount, onCreateViewHolder and onBindViewHolder each switch on that
 * same field, so the list, layout and holder type always match. The lists are read from the
 * activity on every call rather than copied.
 */
package app.voicenotes.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.database.VoiceNotes;
import com.belrevia.calendar.voicenotes.VoiceNotesDetailsActivity;

import app.di.DateUtils;
import app.ids3.LayoutIds;
import app.support.ConsentController;

public final class VoiceNotesAdapter extends RecyclerView.Adapter {
    public final VoiceNotesDetailsActivity activity;
    /**
     * 0 selects the all-notes list and every other value the other list; it is final, so one
     * adapter never switches lists.
     */
    public final int viewType;
    public final LayoutInflater inflater;

    public VoiceNotesAdapter(VoiceNotesDetailsActivity activity, int flags) {
        super();
        this.viewType = flags;
        // Both branches do the same thing; the flag matters only through viewType.
        switch (flags) {
            case 1:
                this.activity = activity;
                this.inflater = LayoutInflater.from(activity);
                break;
            default:
                this.activity = activity;
                this.inflater = LayoutInflater.from(activity);
        }
    }

    @Override
    public int getItemCount() {
        switch (viewType) {
            case 0: return activity.allVoiceNotesList.size();
            default: return activity.voiceNotesList.size();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (viewType) {
            case 0: {
                AllVoiceNotesViewHolder rowHolder = (AllVoiceNotesViewHolder) holder;
                VoiceNotes notes = activity.allVoiceNotesList.get(position);
                rowHolder.titleView.setText(notes.getTitle());
                String caption = notes.getCaption();
                // A null or empty caption hides the content view; otherwise it is shown. Both
                // branches set visibility because rows are reused for other notes.
                if (caption == null || caption.equalsIgnoreCase("")) {
                    rowHolder.contentView.setVisibility(View.GONE);
                } else {
                    rowHolder.contentView.setVisibility(View.VISIBLE);
                    rowHolder.contentView.setText(notes.getCaption());
                }
                rowHolder.titleView.setText(notes.getTitle());
                String enabled = notes.getReminderEnabled();
                // The reminder shows only when the flag string equals "1", ignoring case; null or
                // any other value hides the layout. Both branches set visibility because rows are
                // reused.
                if (enabled != null && enabled.equalsIgnoreCase("1")) {
                    rowHolder.reminderLayout.setVisibility(View.VISIBLE);
                    String time = DateUtils.formatHour(notes.getReminderTimeInMillis());
                    String period = DateUtils.formatAmPm(notes.getReminderTimeInMillis());
                    // The time text is the hour string, a space, then the period string, both
                    // taken from the same reminder millis.
                    rowHolder.timeView.setText(time + " " + period);
                } else {
                    rowHolder.reminderLayout.setVisibility(View.GONE);
                }
                rowHolder.durationView.setText(ConsentController.formatDuration(notes.getDuration()));
                // Only the all-notes row shows the entry date, split into day, month and year
                // views.
                rowHolder.dateView.setText(DateUtils.formatDay(notes.getEntryDate()));
                rowHolder.monthView.setText(DateUtils.formatMonth(notes.getEntryDate()));
                rowHolder.yearView.setText(DateUtils.formatYear(notes.getEntryDate()));
                break;
            }
            default: {
                VoiceNotesViewHolder rowHolder = (VoiceNotesViewHolder) holder;
                VoiceNotes notes = activity.voiceNotesList.get(position);
                rowHolder.titleView.setText(notes.getTitle());
                String caption = notes.getCaption();
                // Same caption rule as the all-notes branch.
                if (caption == null || caption.equalsIgnoreCase("")) {
                    rowHolder.contentView.setVisibility(View.GONE);
                } else {
                    rowHolder.contentView.setVisibility(View.VISIBLE);
                    rowHolder.contentView.setText(notes.getCaption());
                }
                rowHolder.titleView.setText(notes.getTitle());
                String enabled = notes.getReminderEnabled();
                if (enabled != null && enabled.equalsIgnoreCase("1")) {
                    rowHolder.reminderLayout.setVisibility(View.VISIBLE);
                    String time = DateUtils.formatHour(notes.getReminderTimeInMillis());
                    String period = DateUtils.formatAmPm(notes.getReminderTimeInMillis());
                    rowHolder.timeView.setText(time + " " + period);
                } else {
                    rowHolder.reminderLayout.setVisibility(View.GONE);
                }
                // This row has no date views, so binding ends after the duration.
                rowHolder.durationView.setText(ConsentController.formatDuration(notes.getDuration()));
                break;
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (this.viewType) {
            case 0: {
                View view = inflater.inflate(LayoutIds.row_all_voice_notes_list, parent, false);
                return new AllVoiceNotesViewHolder(this, view);
            }
            default: {
                View view = inflater.inflate(LayoutIds.row_voice_notes_list, parent, false);
                return new VoiceNotesViewHolder(this, view);
            }
        }
    }
}
