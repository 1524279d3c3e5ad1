/*
 * Row holder for the shorter voice-notes list, which has no date views. It finds the title,
 * content, duration, reminder time and reminder layout views, and opens the edit activity on a
 * tap. onClick reads the note at the current adapter position from the activity's voiceNotesList,
 * not the all-notes list. It passes the same nine extras and request code 3 as
 * AllVoiceNotesViewHolder.
 */
package app.voicenotes.ui;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.database.VoiceNotes;
import com.belrevia.calendar.voicenotes.VoiceNotesEditActivity;

import app.ids3.ResourceIds;

public final class VoiceNotesViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    /**
     * Reaches the owning activity and its list at click time rather than holding a note.
     */
    public final VoiceNotesAdapter adapter;
    public final ProductRegular timeView;
    public final ProductRegular contentView;
    public final LinearLayout reminderLayout;
    public final ProductBold titleView;
    public final ProductRegular durationView;

    /**
     * The views are looked up once here, so binding only sets text and visibility.
     */
    public VoiceNotesViewHolder(VoiceNotesAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        titleView = view.findViewById(ResourceIds.tv_title);
        durationView = view.findViewById(ResourceIds.tv_voice_duration);
        contentView = view.findViewById(ResourceIds.tv_content);
        timeView = view.findViewById(ResourceIds.tv_time);
        reminderLayout = view.findViewById(ResourceIds.ll_reminder);
        view.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Ignores taps while the row has no adapter position, such as during removal, so the list
        // is never indexed with -1.
        if (getAdapterPosition() == RecyclerView.NO_POSITION) {
            return;
        }
        VoiceNotesAdapter owner = adapter;
        Intent intent = new Intent(owner.activity, VoiceNotesEditActivity.class);
        // Each extra looks the note up again by position, so the tap position and voiceNotesList
        // at that moment decide which note is sent.
        intent.putExtra("id", ((VoiceNotes) owner.activity.voiceNotesList.get(getAdapterPosition())).getId());
        intent.putExtra("entry_date", ((VoiceNotes) owner.activity.voiceNotesList.get(getAdapterPosition())).getEntryDate());
        intent.putExtra("notes_caption", ((VoiceNotes) owner.activity.voiceNotesList.get(getAdapterPosition())).getCaption());
        intent.putExtra("notes_title", ((VoiceNotes) owner.activity.voiceNotesList.get(getAdapterPosition())).getTitle());
        intent.putExtra("voice_path", ((VoiceNotes) owner.activity.voiceNotesList.get(getAdapterPosition())).getVoicePath());
        intent.putExtra("voice_duration", ((VoiceNotes) owner.activity.voiceNotesList.get(getAdapterPosition())).getDuration());
        intent.putExtra("voice_reminder_date", ((VoiceNotes) owner.activity.voiceNotesList.get(getAdapterPosition())).getReminderDateInMillis());
        intent.putExtra("voice_reminder_time", ((VoiceNotes) owner.activity.voiceNotesList.get(getAdapterPosition())).getReminderTimeInMillis());
        intent.putExtra("voice_reminder_enabled", ((VoiceNotes) owner.activity.voiceNotesList.get(getAdapterPosition())).getReminderEnabled());
        // The result comes back to the details activity's onActivityResult with request code 3.
        owner.activity.startActivityForResult(intent, 3);
    }
}
