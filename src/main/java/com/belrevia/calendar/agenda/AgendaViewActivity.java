/*
 * Shows one month of the user's stored entries in an agenda calendar view and opens the matching
 * editor when an entry is tapped. onCreate reads the month from the selected_date extra, opens the
 * preference files and calls refreshCalendar. refreshCalendar fixes the month bounds and has
 * collectEvents build one icon event per stored note, checklist, picture note, event, holiday,
 * reminder and voice note, plus the country holidays kept in preferences. A tap lands in
 * onEventSelected, which turns the event's numeric type code back into an entity lookup and starts
 * an editor with request code 3. The settings screen uses the same code, so onActivityResult
 * rebuilds the month whenever any of them returns.
 */
package com.belrevia.calendar.agenda;

import android.content.Context;
import android.graphics.Color;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import ads.BannerAdLoader;
import app.agenda.AgendaEventRenderer;
import app.agenda.IconCalendarEvent;
import app.support.ConsentController;
import app.holidays.CountryData;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;
import app.di.AppUtils;
import app.di.DateUtils;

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
import com.belrevia.calendar.voicenotes.VoiceNotesEditActivity;
import com.github.tibolte.agendacalendarview.AgendaCalendarView;
import com.github.tibolte.agendacalendarview.CalendarPickerController;
import com.github.tibolte.agendacalendarview.models.BaseCalendarEvent;
import com.github.tibolte.agendacalendarview.models.CalendarEvent;
import com.github.tibolte.agendacalendarview.models.DayItem;
import com.google.android.gms.ads.AdSize;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;
import java.util.Locale;

import org.litepal.LitePal;

/**
 * Acts as its own CalendarPickerController, so the agenda view reports taps and scrolling back
 * into this activity. The public fields below are shared state that onCreate must fill before the
 * first refresh.
 */
public class AgendaViewActivity extends AppCompatActivity implements CalendarPickerController, CountryData {

    // member variables
    public AgendaCalendarView agendaCalendarView;
    public Toolbar toolbar;
    /**
     * Millisecond timestamp taken from the intent. Only its year and month matter, since
     * refreshCalendar widens it to the whole month.
     */
    public long selectedDate = 0L;
    /**
     * Set by refreshCalendar together with monthStart and monthEnd, which collectEvents uses as
     * the bounds of every database query, so collectEvents must not run before them.
     */
    public int daysInMonth;
    public GregorianCalendar monthStart;
    public GregorianCalendar monthEnd;
    /**
     * All three are opened in onCreate before the first refresh; collectEvents reads agendaPrefs
     * and holidayPrefs without a null check.
     */
    public SharedPreferences adPrefs, agendaPrefs, holidayPrefs;
    /**
     * Used only to format voice note durations into their agenda titles.
     */
    public ConsentController durationFormatter;
    /**
     * Parallel arrays split from preferences on every refresh, where holidayNames[i] titles the
     * day in holidayDates[i].
     */
    public String[] holidayNames, holidayDates;

    /**
     * Rebuilds the agenda for the month containing selectedDate. For a selectedDate in February
     * 2024, getActualMaximum gives 29, so monthStart is 1 February and monthEnd is 29 February,
     * both at midnight local time. Any exception is printed and swallowed, so a failed refresh
     * shows no error to the user.
     */
    public final void refreshCalendar() {
        try {
            Calendar cal = new GregorianCalendar();
            cal.setTimeInMillis(selectedDate);
            daysInMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
            monthStart = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), 1);
            monthEnd = new GregorianCalendar(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), daysInMonth);

            // Built from scratch on each call; no event list from an earlier refresh is reused.
            ArrayList<CalendarEvent> eventList = new ArrayList<>();
            collectEvents(eventList);
            // The month bounds limit the range handed to the view, and passing this as the picker
            // controller routes the view's callbacks here. Locale.ENGLISH is fixed for the view,
            // while onScrollToDate names months in the device's default locale.
            agendaCalendarView.init(eventList, monthStart, monthEnd, Locale.ENGLISH, this);
            agendaCalendarView.addEventRenderer(new AgendaEventRenderer());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Appends events for each category whose agenda preference is on. Every toggle defaults to
     * true, so without saved settings all categories show. Categories are read in a fixed order:
     * notes, checklists, picture notes, events, holidays, reminders, voice notes. Their type codes
     * are 1, 2, 3, 5, 7 and 8, 6 and 4. The outer catch means a failure in one category skips
     * every category after it, while events already appended stay in the list. monthStart and
     * monthEnd must be set first.
     */
    public final void collectEvents(ArrayList<CalendarEvent> eventList) {
        try {
            //if show agenda note true, collect the notes
            if (agendaPrefs.getBoolean("show_agenda_note", true)) {
                // LitePal binds the two millisecond bounds into the between clause. SQL between
                // includes both ends, so rows whose entryDate equals exactly monthStart or
                // monthEnd are returned.
                List<Notes> notesList =
                        LitePal.where("entryDate between ? and ?",
                                "" + monthStart.getTimeInMillis(), "" + monthEnd.getTimeInMillis())
                                .find(Notes.class);
                // An empty or null result adds nothing for this category and moves on to the next
                // toggle.
                if (notesList != null && notesList.size() > 0) {
                    for (int i = 0; i < notesList.size(); i++) {
                        // A new calendar per row, used as both start and end, so each entry is
                        // placed at its own entryDate.
                        GregorianCalendar gcals = new GregorianCalendar();
                        gcals.setTimeInMillis(notesList.get(i).getEntryDate());
                        // onEventSelected parses event.getTitle() and case 1 opens
                        // NotesEditActivity, so this code and that case have to stay in step.
                        String eventType = "1";
                        String note = getResources().getString(StringResources.notes_text);
                        // Notes pass the body from getNotes() as the title argument, where every
                        // other category passes its getTitle() value.
                        String title = notesList.get(i).getNotes();
                        int color = ContextCompat.getColor(this, ColorResources.notes_color_primary);
                        int iconRes = DrawableIds.ic_action_pencil;

                        BaseCalendarEvent event = new IconCalendarEvent(eventType, note, title, color, gcals, gcals, iconRes);
                        // The database id rides on the event so onEventSelected can reload the row
                        // with LitePal.find.
                        event.setId(notesList.get(i).getId());
                        eventList.add(event);
                    }
                }
            }
            //if show agenda checklist true, collect the checklist
            if (agendaPrefs.getBoolean("show_agenda_checklist", true)) {
                List<ChecklistNotes> checklistNotesList =
                        LitePal.where("entryDate between ? and ?",
                                "" + monthStart.getTimeInMillis(), "" + monthEnd.getTimeInMillis())
                                .find(ChecklistNotes.class);
                if (checklistNotesList != null && checklistNotesList.size() > 0) {
                    for (int i = 0; i < checklistNotesList.size(); i++) {
                        GregorianCalendar gcals = new GregorianCalendar();
                        gcals.setTimeInMillis(checklistNotesList.get(i).getEntryDate());
                        // Code 2 matches the checklist case in onEventSelected.
                        String eventType = "2";
                        String note = getResources().getString(StringResources.checklist_text);
                        String title = checklistNotesList.get(i).getTitle();
                        int color = ContextCompat.getColor(this, ColorResources.checklist_agenda_color);
                        int iconRes = DrawableIds.ic_checklist_marked;

                        BaseCalendarEvent event = new IconCalendarEvent(eventType, note, title, color, gcals, gcals, iconRes);
                        event.setId(checklistNotesList.get(i).getId());
                        eventList.add(event);
                    }
                }
            }
            //if show agenda picture true, collect the picture notes
            if (agendaPrefs.getBoolean("show_agenda_picture", true)) {
                List<PictureNotes> pictureNotesList =
                        LitePal.where("entryDate between ? and ?",
                                "" + monthStart.getTimeInMillis(), "" + monthEnd.getTimeInMillis())
                                .find(PictureNotes.class);
                if (pictureNotesList != null && pictureNotesList.size() > 0) {
                    for (int i = 0; i < pictureNotesList.size(); i++) {
                        GregorianCalendar gcals = new GregorianCalendar();
                        gcals.setTimeInMillis(pictureNotesList.get(i).getEntryDate());
                        // Code 3 matches the picture note case in onEventSelected.
                        String eventType = "3";
                        String note = getResources().getString(StringResources.picture_notes_text);
                        String title = pictureNotesList.get(i).getTitle();
                        int color = ContextCompat.getColor(this, ColorResources.picture_notes_agenda_color);
                        int iconRes = DrawableIds.ic_picture_48;

                        BaseCalendarEvent event = new IconCalendarEvent(eventType, note, title, color, gcals, gcals, iconRes);
                        event.setId(pictureNotesList.get(i).getId());
                        eventList.add(event);
                    }
                }
            }
            //if show agenda event true, collect the event notes
            if (agendaPrefs.getBoolean("show_agenda_event", true)) {
                List<Events> eventsList =
                        LitePal.where("entryDate between ? and ?",
                                "" + monthStart.getTimeInMillis(), "" + monthEnd.getTimeInMillis())
                                .find(Events.class);
                if (eventsList != null && eventsList.size() > 0) {
                    for (int i = 0; i < eventsList.size(); i++) {
                        GregorianCalendar gcals = new GregorianCalendar();
                        gcals.setTimeInMillis(eventsList.get(i).getEntryDate());
                        // Events use code 5; code 4 is taken by voice notes further down.
                        String eventType = "5";
                        String note = getResources().getString(StringResources.event_text);
                        String title = eventsList.get(i).getTitle();
                        int color = ContextCompat.getColor(this, ColorResources.event_agenda_color);
                        int iconRes = DrawableIds.ic_event_48;

                        BaseCalendarEvent event = new IconCalendarEvent(eventType, note, title, color, gcals, gcals, iconRes);
                        event.setId(eventsList.get(i).getId());
                        eventList.add(event);
                    }
                }
            }
            //if show agenda holiday true, collect the holidays
            if (agendaPrefs.getBoolean("show_agenda_holiday", true)) {
                // Holidays get their own try, so a malformed holiday preference only drops the
                // remaining country holidays, and reminders and voice notes after this block are
                // still collected.
                try{
                    List<Holidays> holidayList =
                            LitePal.where("entryDate between ? and ?",
                                    "" + monthStart.getTimeInMillis(), "" + monthEnd.getTimeInMillis())
                                    .find(Holidays.class);
                    if (holidayList != null && holidayList.size() > 0) {
                        for (int i = 0; i < holidayList.size(); i++) {
                            GregorianCalendar gcals = new GregorianCalendar();
                            gcals.setTimeInMillis(holidayList.get(i).getEntryDate());
                            // Code 7 marks holidays saved in the database; tapping one opens
                            // HolidayEditActivity.
                            String eventType = "7";
                            String note = getResources().getString(StringResources.holidays_text);
                            String title = holidayList.get(i).getTitle();
                            int color = ContextCompat.getColor(this, ColorResources.holiday_agenda_color);
                            int iconRes = DrawableIds.ic_action_holiday;

                            BaseCalendarEvent event = new IconCalendarEvent(eventType, note, title, color, gcals, gcals, iconRes);
                            event.setId(holidayList.get(i).getId());
                            eventList.add(event);
                        }
                    }
                    // collect the selected country's holidays from the preferences
                    holidayNames = holidayPrefs.getString("selected_country_holiday_names","").split("\\|");
                    holidayDates = holidayPrefs.getString("selected_country_holiday_dates","").split("\\|");
                    holidayPrefs.getString("selected_country_holiday_names_english","").split("\\|");
                    // Country holidays are added for every stored date, with no check against
                    // monthStart and monthEnd.
                    for (int i = 0; i < holidayDates.length; i++) {
                        GregorianCalendar gcals = new GregorianCalendar();
                        String saveDate = holidayDates[i];
                        // Each date is year-month-day with a one-based month: 2024-12-25 gives
                        // year 2024, month 12 minus 1 = 11, which is Calendar's zero-based
                        // December, and date 25. An empty preference splits into one empty string,
                        // so dateSplit[1] throws, the catch below ends the loop, and no country
                        // holidays are added.
                        String[] dateSplit = saveDate.split("-");
                        int year, month, date;
                        year = AppUtils.toInt(dateSplit[0]);
                        month = AppUtils.toInt(dateSplit[1]) - 1;
                        date = AppUtils.toInt(dateSplit[2]);
                        long entryDate = DateUtils.toMillis(year, month, date);
                        gcals.setTimeInMillis(entryDate);
                        // Code 8 has no case in onEventSelected, so tapping a country holiday
                        // falls to the default branch and opens nothing.
                        String eventType = "8";
                        String note = getResources().getString(StringResources.holidays_text);
                        String title = holidayNames[i];
                        int color = ContextCompat.getColor(this, ColorResources.holiday_agenda_color);
                        int iconRes = DrawableIds.ic_action_holiday;

                        BaseCalendarEvent event = new IconCalendarEvent(eventType, note, title, color, gcals, gcals, iconRes);
                        // These entries have no database row, so they all share the id 999.
                        event.setId(999L);
                        eventList.add(event);
                    }
                }
                catch (Exception e){
                    e.printStackTrace();
                }

            }
            //if show agenda reminder true, collect the reminder notes
            if (agendaPrefs.getBoolean("show_agenda_reminder", true)) {
                List<Reminders> remindersList =
                        LitePal.where("entryDate between ? and ?",
                                "" + monthStart.getTimeInMillis(), "" + monthEnd.getTimeInMillis())
                                .find(Reminders.class);
                if (remindersList != null && remindersList.size() > 0) {
                    for (int i = 0; i < remindersList.size(); i++) {
                        GregorianCalendar gcals = new GregorianCalendar();
                        gcals.setTimeInMillis(remindersList.get(i).getEntryDate());
                        // Code 6 matches the reminder case in onEventSelected.
                        String eventType = "6";
                        String note = getResources().getString(StringResources.reminder_text);
                        String title = remindersList.get(i).getTitle();
                        int color = ContextCompat.getColor(this, ColorResources.reminder_agenda_color);
                        int iconRes = DrawableIds.ic_add_alarm;

                        BaseCalendarEvent event = new IconCalendarEvent(eventType, note, title, color, gcals, gcals, iconRes);
                        event.setId(remindersList.get(i).getId());
                        eventList.add(event);
                    }
                }
            }
            //if show agenda voice true, collect the voice notes
            if (agendaPrefs.getBoolean("show_agenda_voice", true)) {
                List<VoiceNotes> voiceNotesList =
                        LitePal.where("entryDate between ? and ?",
                                "" + monthStart.getTimeInMillis(), "" + monthEnd.getTimeInMillis())
                                .find(VoiceNotes.class);
                if (voiceNotesList != null && voiceNotesList.size() > 0) {
                    for (int i = 0; i < voiceNotesList.size(); i++) {
                        GregorianCalendar gcals = new GregorianCalendar();
                        gcals.setTimeInMillis(voiceNotesList.get(i).getEntryDate());
                        // Code 4 matches the voice note case in onEventSelected.
                        String eventType = "4";
                        String note = getResources().getString(StringResources.voice_notes_text);
                        // The title leads with the formatted recording length in brackets, then a
                        // dash and the stored title.
                        String title = "( " + durationFormatter.formatDuration(voiceNotesList.get(i).getDuration()) + " ) - " + voiceNotesList.get(i).getTitle();
                        int color = ContextCompat.getColor(this, ColorResources.voice_notes_agenda_color);
                        int iconRes = DrawableIds.ic_mic_48;

                        BaseCalendarEvent event = new IconCalendarEvent(eventType, note, title, color, gcals, gcals, iconRes);
                        event.setId(voiceNotesList.get(i).getId());
                        eventList.add(event);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every editor and the settings screen are started with request code 3. Any return from
        // them rebuilds the month whatever the result code, so saved edits and changed agenda
        // toggles show up.
        if (requestCode == 3) {
            refreshCalendar();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Order matters below. The theme goes in before setContentView, the view lookups come
        // after it, and the preference files and durationFormatter are created before
        // refreshCalendar because collectEvents reads all of them.
        super.onCreate(savedInstanceState);

        // Without a selected_date extra the agenda opens on the current month.
        selectedDate = getIntent().getLongExtra("selected_date", System.currentTimeMillis());
        // Applied before setContentView so the inflated layout picks up this theme.
        setTheme(StyleIds.AgendaTheme);

        setContentView(LayoutIds.form_agenda_view);

        toolbar = findViewById(ResourceIds.activity_toolbar);
        agendaCalendarView = findViewById(ResourceIds.agenda_calendar_view);

        setSupportActionBar(toolbar);
        try{
            // If the styled title cannot be built, the catch sets the plain string instead.
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.monthly_agenda_text)));
        }
        catch (Exception e){
            getSupportActionBar().setTitle(getResources().getString(StringResources.monthly_agenda_text));
        }

        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, ColorResources.blackTheme_colorPrimaryDark));

        adPrefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
        agendaPrefs = getSharedPreferences("agendaPrefsFile", Context.MODE_PRIVATE);
        holidayPrefs = getSharedPreferences("dfHolidays2024", Context.MODE_PRIVATE);
        durationFormatter = new ConsentController();
        // First fill of the agenda; later refreshes come only from onActivityResult.
        refreshCalendar();

        //Load the ads
        if (!adPrefs.getBoolean("is_calendar_elite", false)) {
            // Load an adaptive banner ad, falling back to a smart banner.
            LinearLayout layout = findViewById(ResourceIds.ll_banner_ad);
            AdSize adSize;
            try {
                // The adaptive size takes the width in dp, so pixels are divided by density; a
                // 1080 pixel wide screen at density 2.625 gives 411.4, truncated by the cast to
                // 411. If measuring or the size call throws, the fixed smart banner size is used
                // instead.
                Display display = getWindowManager().getDefaultDisplay();
                DisplayMetrics metrics = new DisplayMetrics();
                display.getMetrics(metrics);
                adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this,
                        (int) (metrics.widthPixels / metrics.density));
            } catch (Exception e) {
                adSize = AdSize.SMART_BANNER;
            }
            BannerAdLoader.load(getApplicationContext(), layout, adSize);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(MenuIds.menu_agenda_setting, menu);
        // Returning true makes the inflated menu visible in the toolbar.
        return true;
    }

    @Override
    public final void onEventSelected(CalendarEvent event) {
        // Maps a tapped event back to its database row and opens the editor for that category. The
        // type comes from parsing the event title. A non-numeric title throws
        // NumberFormatException, which the catch below prints. Code 8 and any unknown code fall to
        // default and do nothing. Each case reloads the row by the event's id; if the row is gone,
        // find returns null and nothing opens.
        try {
            int type = Integer.parseInt(event.getTitle());
            switch (type) {
                case 1:
                    // handle note event
                    Notes noteEntity = LitePal.find(Notes.class, event.getId());
                    if (noteEntity != null) {
                        Intent intent = new Intent(this, NotesEditActivity.class);
                        intent.putExtra("id", noteEntity.getId());
                        intent.putExtra("entry_date", noteEntity.getEntryDate());
                        intent.putExtra("notes_content", noteEntity.getNotes());
                        intent.putExtra("notes_title", noteEntity.getTitle());
                        intent.putExtra("notes_reminder_date", noteEntity.getReminderDateInMillis());
                        intent.putExtra("notes_reminder_time", noteEntity.getReminderTimeInMillis());
                        intent.putExtra("notes_reminder_enabled", noteEntity.getReminderEnabled());
                        // Request code 3 makes onActivityResult refresh the agenda when the editor
                        // closes.
                        startActivityForResult(intent, 3);
                    }
                    break;
                case 2:
                    // handle checklist event
                    ChecklistNotes checklistEntity = LitePal.find(ChecklistNotes.class, event.getId());
                    if (checklistEntity != null) {
                        Intent intent = new Intent(this, CheckListEditActivity.class);
                        intent.putExtra("id", checklistEntity.getId());
                        intent.putExtra("entry_date", checklistEntity.getEntryDate());
                        intent.putExtra("item_list", checklistEntity.getItemsList());
                        intent.putExtra("checked_list", checklistEntity.getCheckList());
                        intent.putExtra("notes_title", checklistEntity.getTitle());
                        intent.putExtra("notes_reminder_enabled", checklistEntity.getReminderEnabled());
                        intent.putExtra("notes_reminder_date", checklistEntity.getReminderDateInMillis());
                        intent.putExtra("notes_reminder_time", checklistEntity.getReminderTimeInMillis());
                        startActivityForResult(intent, 3);
                    }
                    break;
                case 3:
                    // handle Picture Notes Event
                    PictureNotes pictureEntity = LitePal.find(PictureNotes.class, event.getId());
                    if (pictureEntity != null) {
                        Intent intent = new Intent(this, PictureNotesEditActivity.class);
                        intent.putExtra("id", pictureEntity.getId());
                        intent.putExtra("entry_date", pictureEntity.getEntryDate());
                        intent.putExtra("picture_path", pictureEntity.getPicturePath());
                        intent.putExtra("caption", pictureEntity.getCaption());
                        intent.putExtra("notes_title", pictureEntity.getTitle());
                        intent.putExtra("notes_reminder_date", pictureEntity.getReminderDateInMillis());
                        intent.putExtra("notes_reminder_time", pictureEntity.getReminderTimeInMillis());
                        intent.putExtra("notes_reminder_enabled", pictureEntity.getReminderEnabled());
                        startActivityForResult(intent, 3);
                    }
                    break;
                case 4:
                    // handle Voice Notes Event
                    VoiceNotes voiceNotesEntity = LitePal.find(VoiceNotes.class, event.getId());
                    if (voiceNotesEntity != null) {
                        Intent intent = new Intent(this, VoiceNotesEditActivity.class);
                        intent.putExtra("id", voiceNotesEntity.getId());
                        intent.putExtra("entry_date", voiceNotesEntity.getEntryDate());
                        intent.putExtra("notes_caption", voiceNotesEntity.getCaption());
                        intent.putExtra("notes_title", voiceNotesEntity.getTitle());
                        intent.putExtra("voice_path", voiceNotesEntity.getVoicePath());
                        intent.putExtra("voice_duration", voiceNotesEntity.getDuration());
                        // Voice note reminder extras use a voice_ prefix, unlike the notes_ prefix
                        // in the note, checklist and picture cases.
                        intent.putExtra("voice_reminder_date", voiceNotesEntity.getReminderDateInMillis());
                        intent.putExtra("voice_reminder_time", voiceNotesEntity.getReminderTimeInMillis());
                        intent.putExtra("voice_reminder_enabled", voiceNotesEntity.getReminderEnabled());
                        startActivityForResult(intent, 3);
                    }
                    break;
                case 5:
                    // handle Event Notes Event
                    Events eventEntity = LitePal.find(Events.class, event.getId());
                    if (eventEntity != null) {
                        Intent intent = new Intent(this, EventEditActivity.class);
                        intent.putExtra("id", eventEntity.getId());
                        intent.putExtra("entry_date", eventEntity.getEntryDate());
                        intent.putExtra("start_time", eventEntity.getStartTime());
                        intent.putExtra("end_time", eventEntity.getEndTime());
                        intent.putExtra("all_day_event", eventEntity.getStrAllDayEvent());
                        intent.putExtra("event_description", eventEntity.getDescription());
                        intent.putExtra("event_title", eventEntity.getTitle());
                        intent.putExtra("event_location", eventEntity.getLocation());
                        intent.putExtra("event_primary_contact", eventEntity.getPrimaryContact());
                        intent.putExtra("event_people", eventEntity.getPeoples());
                        intent.putExtra("event_type", eventEntity.getEventType());
                        intent.putExtra("reminder_choice", eventEntity.getReminderChoice());
                        intent.putExtra("reminder_enabled", eventEntity.getReminderEnabled());
                        startActivityForResult(intent, 3);
                    }
                    break;
                case 6:
                    // handle reminder event
                    Reminders reminderEntity = LitePal.find(Reminders.class, event.getId());
                    if (reminderEntity != null) {
                        Intent intent = new Intent(this, ReminderEditActivity.class);
                        // This case puts the id under reminder_id, where the other cases use the
                        // key id.
                        intent.putExtra("reminder_id", reminderEntity.getId());
                        intent.putExtra("entry_date", reminderEntity.getEntryDate());
                        intent.putExtra("notes_content", reminderEntity.getMessage());
                        intent.putExtra("notes_title", reminderEntity.getTitle());
                        intent.putExtra("daily_reminder", reminderEntity.getDailyReminder());
                        intent.putExtra("selected_hour", reminderEntity.getStartHour());
                        intent.putExtra("selected_minute", reminderEntity.getStartMinute());
                        startActivityForResult(intent, 3);
                    }
                    break;
                case 7:
                    // handle holiday event
                    Holidays customEntity = LitePal.find(Holidays.class, event.getId());
                    if (customEntity != null) {
                        Intent intent = new Intent(this, HolidayEditActivity.class);
                        intent.putExtra("id", customEntity.getId());
                        intent.putExtra("country_position", customEntity.getCountryPosition());
                        intent.putExtra("entry_date", customEntity.getEntryDate());
                        // The English title is sent as holiday_description, next to the displayed
                        // title.
                        intent.putExtra("holiday_description", customEntity.getTitleEnglish());
                        intent.putExtra("holiday_title", customEntity.getTitle());
                        intent.putExtra("reminder_date", customEntity.getReminderDateInMillis());
                        intent.putExtra("reminder_time", customEntity.getReminderTimeInMillis());
                        intent.putExtra("reminder_enabled", customEntity.getReminderEnabled());
                        startActivityForResult(intent, 3);
                    }
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDaySelected(DayItem dayItem) {}

    @Override
    public final void onScrollToDate(Calendar calendar) {
        if (getSupportActionBar() != null) {
            // Replaces the toolbar title with the month the view has scrolled to, named in the
            // device's default locale, so the initial monthly agenda title gives way once a scroll
            // is reported.
            getSupportActionBar().setTitle(calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault()));
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        //noinspection SimplifiableIfStatement
        if (id == android.R.id.home) {
            // The up arrow closes the agenda. The settings check below still runs, and super is
            // called for every item.
            finish();
        }
        if (id == ResourceIds.action_settings) {
            Intent intent = new Intent(this, AgendaSettingsActivity.class);
            // Opened with code 3 so that returning from settings rebuilds the month with the new
            // category toggles.
            startActivityForResult(intent, 3);
        }
        return super.onOptionsItemSelected(item);
    }
}
