/*
 * Handles a tap on one search-result row by loading the matching database record and opening its
 * edit screen. The listener holds the adapter, the bound result item and the row's view holder. On
 * click, the item's recordType picks one of seven branches. Each branch looks up a row by id
 * through LitePal, copies its fields into Intent extras and starts the edit activity for a result
 * from the search screen. The adapter's context must be the SearchResultActivity, whose results
 * list is indexed by the holder's adapter position, and any exception along the way is printed and
 * otherwise ignored, so a failed tap opens nothing.
 */
package app.calendar.search;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.belrevia.calendar.checklist.CheckListEditActivity;
import com.belrevia.calendar.database.ChecklistNotes;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.database.Holidays;
import com.belrevia.calendar.database.Notes;
import com.belrevia.calendar.database.PictureNotes;
import com.belrevia.calendar.database.Reminders;
import com.belrevia.calendar.database.VoiceNotes;
import com.belrevia.calendar.events.EventEditActivity;
import com.belrevia.calendar.holidays.HolidayEditActivity;
import com.belrevia.calendar.notes.NotesEditActivity;
import com.belrevia.calendar.picturenotes.PictureNotesEditActivity;
import com.belrevia.calendar.reminders.ReminderEditActivity;
import com.belrevia.calendar.search.SearchResultActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesEditActivity;

import app.calendar.listeners.ScreenListAdapter;

import org.litepal.LitePal;

/**
 * All three collaborators are fixed at construction; the record type comes from the stored item,
 * but the record id is looked up at click time from the holder's current position.
 */
public final class SearchResultClickListener implements View.OnClickListener {
    public final ScreenListAdapter owner;
    public final SearchResultItem item;
    public final SearchResultViewHolder holder;

    /**
     * Arguments arrive in the order adapter, item, holder and are only stored here; nothing is
     * checked for null until onClick uses them, where a null ends as an exception that the catch
     * swallows.
     */
    public SearchResultClickListener(ScreenListAdapter container, SearchResultItem detail, SearchResultViewHolder header) {
        owner = container;
        item = detail;
        holder = header;
    }

    @Override
    public final void onClick(View view) {
        // The whole dispatch sits in one try block, so a wrong context type, a stale position, a
        // missing row or a null field access all end in the catch below instead of escaping the
        // click handler.
        try {
            // Codes 1 to 7 select notes, checklists, events, reminders, picture notes, voice notes
            // and holidays; any other value reaches default and the tap does nothing.
            int kind = item.recordType;
            RecyclerView.ViewHolder entry = holder;
            ScreenListAdapter target = owner;
            // Opens the edit screen that matches the tapped result's record type
            switch (kind) {
                case 1: {
                    // The cast assumes the adapter was built with the search screen as its
                    // context; any other context throws ClassCastException, which is caught, and
                    // nothing opens.
                    SearchResultActivity searchScreen = (SearchResultActivity) target.context;
                    // The id is read from the activity's results list at the holder's adapter
                    // position, not from the bound item; an unbound holder reports NO_POSITION
                    // (-1) and get throws. LitePal's where binds its arguments as strings, so
                    // recordId 42 becomes the condition id = "42"; if no row matches, findFirst
                    // returns null and the first getter call throws.
                    Notes noteItem = LitePal.where("id = ?", String.valueOf(((SearchResultItem) searchScreen.results.get(entry.getAdapterPosition())).recordId)).findFirst(Notes.class);
                    Intent editIntent = new Intent(searchScreen, NotesEditActivity.class);
                    // These keys must match the ones NotesEditActivity reads, so the editor opens
                    // with the stored title, content and reminder settings already filled in.
                    editIntent.putExtra("id", noteItem.getId());
                    editIntent.putExtra("entry_date", noteItem.getEntryDate());
                    editIntent.putExtra("notes_content", noteItem.getNotes());
                    editIntent.putExtra("notes_title", noteItem.getTitle());
                    editIntent.putExtra("notes_reminder_date", noteItem.getReminderDateInMillis());
                    editIntent.putExtra("notes_reminder_time", noteItem.getReminderTimeInMillis());
                    editIntent.putExtra("notes_reminder_enabled", noteItem.getReminderEnabled());
                    // Started for a result on the search screen itself with request code 3, the
                    // code every branch uses except events.
                    searchScreen.startActivityForResult(editIntent, 3);
                    break;
                }
                case 2: {
                    SearchResultActivity searchScreen = (SearchResultActivity) target.context;
                    ChecklistNotes checklistItem = LitePal.where("id = ?", String.valueOf(((SearchResultItem) searchScreen.results.get(entry.getAdapterPosition())).recordId)).findFirst(ChecklistNotes.class);
                    Intent editIntent = new Intent(searchScreen, CheckListEditActivity.class);
                    editIntent.putExtra("id", checklistItem.getId());
                    editIntent.putExtra("entry_date", checklistItem.getEntryDate());
                    // Checklist items and their checked states travel as two separate extras,
                    // passed exactly as stored with no pairing done here.
                    editIntent.putExtra("item_list", checklistItem.getItemsList());
                    editIntent.putExtra("checked_list", checklistItem.getCheckList());
                    editIntent.putExtra("notes_title", checklistItem.getTitle());
                    editIntent.putExtra("notes_reminder_enabled", checklistItem.getReminderEnabled());
                    editIntent.putExtra("notes_reminder_date", checklistItem.getReminderDateInMillis());
                    editIntent.putExtra("notes_reminder_time", checklistItem.getReminderTimeInMillis());
                    searchScreen.startActivityForResult(editIntent, 3);
                    break;
                }
                case 3: {
                    SearchResultActivity searchScreen = (SearchResultActivity) target.context;
                    Events eventItem = LitePal.where("id = ?", String.valueOf(((SearchResultItem) searchScreen.results.get(entry.getAdapterPosition())).recordId)).findFirst(Events.class);
                    Intent editIntent = new Intent(searchScreen, EventEditActivity.class);
                    editIntent.putExtra("id", eventItem.getId());
                    editIntent.putExtra("entry_date", eventItem.getEntryDate());
                    editIntent.putExtra("start_time", eventItem.getStartTime());
                    editIntent.putExtra("end_time", eventItem.getEndTime());
                    editIntent.putExtra("event_title", eventItem.getTitle());
                    // Two all-day extras go out under different keys, one from getAllDayEvent and
                    // one from getStrAllDayEvent; renaming either key changes what
                    // EventEditActivity receives.
                    editIntent.putExtra("day_events", eventItem.getAllDayEvent());
                    editIntent.putExtra("event_description", eventItem.getDescription());
                    editIntent.putExtra("all_day_event", eventItem.getStrAllDayEvent());
                    editIntent.putExtra("event_location", eventItem.getLocation());
                    editIntent.putExtra("event_primary_contact", eventItem.getPrimaryContact());
                    editIntent.putExtra("event_people", eventItem.getPeoples());
                    editIntent.putExtra("event_type", eventItem.getEventType());
                    editIntent.putExtra("reminder_choice", eventItem.getReminderChoice());
                    editIntent.putExtra("reminder_enabled", eventItem.getReminderEnabled());
                    // Events alone use request code 13, so their returned result is
                    // distinguishable from the other editors' code 3.
                    searchScreen.startActivityForResult(editIntent, 13);
                    break;
                }
                case 4: {
                    SearchResultActivity searchScreen = (SearchResultActivity) target.context;
                    Reminders reminderItem = LitePal.where("id = ?", String.valueOf(((SearchResultItem) searchScreen.results.get(entry.getAdapterPosition())).recordId)).findFirst(Reminders.class);
                    Intent editIntent = new Intent(searchScreen, ReminderEditActivity.class);
                    // Unlike the other branches, the reminder editor gets its row id under
                    // reminder_id rather than id, and the message goes out under notes_content.
                    editIntent.putExtra("reminder_id", reminderItem.getId());
                    editIntent.putExtra("entry_date", reminderItem.getEntryDate());
                    editIntent.putExtra("notes_content", reminderItem.getMessage());
                    editIntent.putExtra("notes_title", reminderItem.getTitle());
                    // The reminder time goes as separate hour and minute extras instead of the
                    // millisecond reminder values the note-type branches send.
                    editIntent.putExtra("selected_hour", reminderItem.getStartHour());
                    editIntent.putExtra("selected_minute", reminderItem.getStartMinute());
                    editIntent.putExtra("daily_reminder", reminderItem.getDailyReminder());
                    editIntent.putExtra("reminder_interval", reminderItem.getReminderInterval());
                    searchScreen.startActivityForResult(editIntent, 3);
                    break;
                }
                case 5: {
                    SearchResultActivity searchScreen = (SearchResultActivity) target.context;
                    PictureNotes pictureItem = LitePal.where("id = ?", String.valueOf(((SearchResultItem) searchScreen.results.get(entry.getAdapterPosition())).recordId)).findFirst(PictureNotes.class);
                    Intent editIntent = new Intent(searchScreen, PictureNotesEditActivity.class);
                    editIntent.putExtra("id", pictureItem.getId());
                    editIntent.putExtra("entry_date", pictureItem.getEntryDate());
                    editIntent.putExtra("caption", pictureItem.getCaption());
                    editIntent.putExtra("notes_title", pictureItem.getTitle());
                    editIntent.putExtra("picture_path", pictureItem.getPicturePath());
                    editIntent.putExtra("notes_reminder_date", pictureItem.getReminderDateInMillis());
                    editIntent.putExtra("notes_reminder_time", pictureItem.getReminderTimeInMillis());
                    editIntent.putExtra("notes_reminder_enabled", pictureItem.getReminderEnabled());
                    searchScreen.startActivityForResult(editIntent, 3);
                    break;
                }
                case 6: {
                    SearchResultActivity searchScreen = (SearchResultActivity) target.context;
                    VoiceNotes voiceItem = LitePal.where("id = ?", String.valueOf(((SearchResultItem) searchScreen.results.get(entry.getAdapterPosition())).recordId)).findFirst(VoiceNotes.class);
                    Intent editIntent = new Intent(searchScreen, VoiceNotesEditActivity.class);
                    editIntent.putExtra("id", voiceItem.getId());
                    editIntent.putExtra("entry_date", voiceItem.getEntryDate());
                    editIntent.putExtra("notes_caption", voiceItem.getCaption());
                    editIntent.putExtra("notes_title", voiceItem.getTitle());
                    // Voice notes also pass their file path and duration, and their reminder
                    // extras use voice_ prefixed keys instead of the notes_ keys of the other note
                    // types.
                    editIntent.putExtra("voice_path", voiceItem.getVoicePath());
                    editIntent.putExtra("voice_duration", voiceItem.getDuration());
                    editIntent.putExtra("voice_reminder_date", voiceItem.getReminderDateInMillis());
                    editIntent.putExtra("voice_reminder_time", voiceItem.getReminderTimeInMillis());
                    editIntent.putExtra("voice_reminder_enabled", voiceItem.getReminderEnabled());
                    searchScreen.startActivityForResult(editIntent, 3);
                    break;
                }
                case 7: {
                    SearchResultActivity searchScreen = (SearchResultActivity) target.context;
                    Holidays holidayItem = LitePal.where("id = ?", String.valueOf(((SearchResultItem) searchScreen.results.get(entry.getAdapterPosition())).recordId)).findFirst(Holidays.class);
                    Intent editIntent = new Intent(searchScreen, HolidayEditActivity.class);
                    editIntent.putExtra("id", holidayItem.getId());
                    editIntent.putExtra("entry_date", holidayItem.getEntryDate());
                    editIntent.putExtra("country_position", holidayItem.getCountryPosition());
                    // holiday_description is filled from getTitleEnglish, and the reminder keys
                    // below carry no prefix, so these names differ from the note branches.
                    editIntent.putExtra("holiday_description", holidayItem.getTitleEnglish());
                    editIntent.putExtra("holiday_title", holidayItem.getTitle());
                    editIntent.putExtra("reminder_date", holidayItem.getReminderDateInMillis());
                    editIntent.putExtra("reminder_time", holidayItem.getReminderTimeInMillis());
                    editIntent.putExtra("reminder_enabled", holidayItem.getReminderEnabled());
                    searchScreen.startActivityForResult(editIntent, 3);
                    break;
                }
                // Unknown record types, including 0 from an item whose recordType was never set,
                // open nothing.
                default:
                    break;
            }
        } catch (Exception e) {
            // The failure is only printed; the user sees no message and the search screen stays as
            // it was.
            e.printStackTrace();
        }
    }
}
