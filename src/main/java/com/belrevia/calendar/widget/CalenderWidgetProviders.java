/*
 * Drives a home-screen calendar widget. It fills one RemoteViews layout with today's date, the
 * next holiday, the next event and the next reminder, and turns taps on its icons into activity
 * launches. onUpdate builds the full layout with click PendingIntents. Those taps come back as
 * broadcasts to onReceive, which recomputes the three rows and opens the matching screen. The
 * three update methods share the views field and the static calendar, so both must be set before
 * any of them is called.
 */
package com.belrevia.calendar.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.view.View;
import android.widget.RemoteViews;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.checklist.CheckListAddActivity;
import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.database.Reminders;
import com.belrevia.calendar.notes.NotesAddActivity;
import com.belrevia.calendar.picturenotes.PictureNotesAddActivity;
import com.belrevia.calendar.search.CalendarSearchActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesAddActivity;

import app.ids3.DrawableIds;
import app.ids3.ResourceIds;
import app.ids3.LayoutIds;
import app.ids3.StringResources;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

import org.litepal.LitePal;

import app.di.AppUtils;
import app.di.DateUtils;

import app.calendar.ui.EventTypeResources;

import app.holidays.CountryData;

public class CalenderWidgetProviders extends AppWidgetProvider implements EventTypeResources, CountryData {
    /**
     * The single layout object that every update method writes into. It must be non-null before
     * updateHolidayView, updateEventView or updateReminderView run, or their calls on it fail.
     */
    public RemoteViews views;
    /**
     * Static and created afresh on every update, so days are measured from the current date.
     */
    public static GregorianCalendar calendar;
    public SharedPreferences preferences;
    /**
     * Parallel arrays split from pipe-separated preference strings, where holidayNames[i] names
     * the date in holidayDates[i]. Each date is read as year-month-day with a 1-based month.
     */
    public String[] holidayNames, holidayDates;
    /**
     * Used only for the header date in onUpdate; the three update methods declare their own local
     * of the same name and ignore this field.
     */
    public long todayMillis;
    public final String holidayDatesKey = "selected_country_holiday_dates";
    public final String holidayNamesKey ="selected_country_holiday_names";

    /**
     * Every action shares request code 0, but Intent.filterEquals compares actions, so each action
     * string still yields its own PendingIntent. FLAG_UPDATE_CURRENT replaces the extras of an
     * existing match. Android 12 (S) and later require an explicit mutability flag, hence the
     * version branch.
     */
    public final PendingIntent buildActionIntent(Context context, String action) {
        Intent intent = new Intent(context, this.getClass());
        intent.setAction(action);
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
                ? PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT)
                : PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
    }

    /**
     * Maps a stored event-type index to its icon. Indices 0 through 19 each have a drawable, and 0
     * and any value outside that range both show the default icon.
     */
    public final void setEventIconByType(int index) {
        switch (index) {
            case 0: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_default); break;
            case 1: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_award); break;
            case 2: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_anniversary); break;
            case 3: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_appointment); break;
            case 4: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_birthday); break;
            case 5: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_festival); break;
            case 6: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_graduation); break;
            case 7: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_engagement); break;
            case 8: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_meeting); break;
            case 9: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_new_job); break;
            case 10: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_presentation); break;
            case 11: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_pet); break;
            case 12: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_travel); break;
            case 13: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_church); break;
            case 14: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_concert); break;
            case 15: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_game); break;
            case 16: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_movie); break;
            case 17: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_tour); break;
            case 18: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_restaurant); break;
            case 19: views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_shopping); break;
            default:views.setImageViewResource(ResourceIds.iv_event, DrawableIds.ic_event_default);break;
        }
    }

    /**
     * Shows today's first event if one exists, otherwise the nearest future event, otherwise the
     * no-event panel. The two panels are switched as a pair, so exactly one of ll_no_event and
     * rl_event is visible after a successful run.
     */
    public final void updateEventView(Context context){
        try{
            // Day-start millis for the calendar's date; an event counts as today only when its
            // stored entryDate equals this exact value.
            long todayMillis = DateUtils.toMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)); // Today's date in milliseconds
            // Check for today's events
            List<Events> eventsList = LitePal.where("entryDate = ?", String.valueOf(todayMillis))
                    .order("entryDate")
                    .find(Events.class);
            if (eventsList != null && eventsList.size() > 0) {
                views.setTextViewText(ResourceIds.tv_event_text, context.getResources().getString(StringResources.today)+" "+eventsList.get(0).getTitle());
                // A non-numeric event type throws here, after the text is set but before the
                // panels are switched, so the catch leaves their visibility as it was.
                setEventIconByType(Integer.parseInt(eventsList.get(0).getEventType()));
                views.setViewVisibility(ResourceIds.ll_no_event, View.GONE);
                views.setViewVisibility(ResourceIds.rl_event, View.VISIBLE);
            } else {
                // Check for upcoming events
                eventsList = LitePal.where("entryDate > ?", String.valueOf(todayMillis))
                        .order("entryDate")
                        .find(Events.class);
                if (eventsList != null && eventsList.size() > 0) {
                    long upcomingEventDate = eventsList.get(0).getEntryDate();
                    // Integer division truncates whole days: an entry three days ahead gives
                    // 259200000 / 86400000 = 3, and a gap of 2.5 days would show 2.
                    int daysUntil = (int) ((upcomingEventDate - todayMillis) / 86400000L); // Convert days difference
                    views.setTextViewText(ResourceIds.tv_event_text, eventsList.get(0).getTitle() + " in "
                                    + daysUntil + " " +context.getResources().getString(StringResources.days_text));
                    setEventIconByType(Integer.parseInt(eventsList.get(0).getEventType()));
                    views.setViewVisibility(ResourceIds.ll_no_event, View.GONE);
                    views.setViewVisibility(ResourceIds.rl_event, View.VISIBLE);
                } else {
                    views.setViewVisibility(ResourceIds.ll_no_event, View.VISIBLE);
                    views.setViewVisibility(ResourceIds.rl_event, View.GONE);
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Reads the saved country holidays and shows the first one dated today or later, as "today" or
     * as a day count. The row is hidden when no country is saved, no date qualifies, or anything
     * throws.
     */
    public final void updateHolidayView(Context context){
        try {
            boolean isHolidayFound = false;
            preferences = context.getSharedPreferences("dfHolidays2024", Context.MODE_PRIVATE);
            long todayMillis = DateUtils.toMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            // Holiday data is used only once a country position has been stored; the position
            // value itself is not used further.
            if (preferences.contains("selected_country_position")) {
                preferences.getInt("selected_country_position", 0);
                holidayNames = preferences.getString(holidayNamesKey, "").split("\\|");
                holidayDates = preferences.getString(holidayDatesKey, "").split("\\|");
                // Scans in stored order and stops at the first date not in the past, so the order
                // of the saved list decides which holiday is shown.
                for (int i = 0; i < holidayDates.length; i++) {
                    String[] dateParts = holidayDates[i].split("-");
                    // A date part with month 3 becomes Calendar month index 2, matching the
                    // 0-based month that DateUtils.toMillis receives for today.
                    long holidayMillis = DateUtils.toMillis(AppUtils.toInt(dateParts[0]), AppUtils.toInt(dateParts[1]) - 1, AppUtils.toInt(dateParts[2])); // Month is 0-indexed
                    if (holidayMillis >= todayMillis) { // Check if holiday is today or in the future
                        if (holidayMillis == todayMillis) {
                            views.setTextViewText(ResourceIds.tv_holiday_text, context.getResources().getString(StringResources.today)+" "+holidayNames[i]);
                        } else {
                            // Same truncating day count as for events; a holiday one day ahead
                            // shows 1.
                            int daysUntil = (int) ((holidayMillis - todayMillis) / 86400000L); // Milliseconds in a day
                            views.setTextViewText(ResourceIds.tv_holiday_text, holidayNames[i] + " in " + daysUntil + " "+context.getResources().getString(StringResources.days_text));
                        }
                        views.setViewVisibility(ResourceIds.rl_holiday, View.VISIBLE);
                        isHolidayFound = true;
                        break; // Stop after finding the next holiday
                    }
                }
                if (!isHolidayFound){
                    views.setViewVisibility(ResourceIds.rl_holiday, View.GONE);
                }
            }else{
                views.setViewVisibility(ResourceIds.rl_holiday, View.GONE);
            }
        }catch (Exception e){
            e.printStackTrace();
            views.setViewVisibility(ResourceIds.rl_holiday, View.GONE);
        }
    }

    /**
     * Same today-then-upcoming lookup as updateEventView, but reminders have no icon and a single
     * row, so only rl_reminder is toggled.
     */
    public final void updateReminderView(Context context){
        try{
            long todayMillis = DateUtils.toMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)); // Today's date in milliseconds
            // Check for today's reminders
            List<Reminders> remindersList = LitePal.where("entryDate = ?", String.valueOf(todayMillis))
                    .order("entryDate")
                    .find(Reminders.class);
            if (remindersList != null && remindersList.size() > 0) {
                views.setTextViewText(ResourceIds.tv_reminder_text, context.getResources().getString(StringResources.today)+" "+remindersList.get(0).getTitle());
                views.setViewVisibility(ResourceIds.rl_reminder, View.VISIBLE);
            } else {
                // Check for upcoming reminders
                remindersList = LitePal.where("entryDate > ?", String.valueOf(todayMillis))
                        .order("entryDate")
                        .find(Reminders.class);
                if (remindersList != null && remindersList.size() > 0) {
                    long upcomingReminderDate = remindersList.get(0).getEntryDate();
                    int daysUntil = (int) ((upcomingReminderDate - todayMillis) / 86400000L); // Convert days difference
                    views.setTextViewText(ResourceIds.tv_reminder_text, remindersList.get(0).getTitle() + " in "
                            + daysUntil + " " +context.getResources().getString(StringResources.days_text));
                    views.setViewVisibility(ResourceIds.rl_reminder, View.VISIBLE);
                } else {
                    views.setViewVisibility(ResourceIds.rl_reminder, View.GONE);
                }
            }

        }catch (Exception e){
            e.printStackTrace();
       }
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // For an update broadcast, AppWidgetProvider dispatches to onUpdate here, so views is
        // already built when the code below runs.
        super.onReceive(context, intent);
        try {
            // Initialize views if not already initialized
            if (views == null) {
                // Other broadcasts such as the click actions may arrive with no layout yet, so one
                // is created before the update methods use it.
                views = new RemoteViews(context.getPackageName(), LayoutIds.widget_calendar_view);
            }
            // Must come before the three update calls, which all read today's date from this
            // shared calendar.
            calendar = new GregorianCalendar();
            // Update other views
            updateHolidayView(context);
            updateEventView(context);
            updateReminderView(context);
            //Widget Clicks
            if ("ACTION_CLICK_CATEGORY_WIDGET".equals(intent.getAction())) {
                Intent i = new Intent(context.getApplicationContext(), MainActivity.class);
                // Starting an activity from a receiver context requires FLAG_ACTIVITY_NEW_TASK;
                // CLEAR_TOP reuses an existing instance of the target in that task.
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
            if ("ACTION_CLICK_SEARCH_WIDGET".equals(intent.getAction())) {
                Intent i = new Intent(context.getApplicationContext(), CalendarSearchActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
            if ("ACTION_CLICK_NOTES_WIDGET".equals(intent.getAction())) {
                Intent i = new Intent(context.getApplicationContext(), NotesAddActivity.class);
                // The add screens receive is_from_home = true; the main and search screens get no
                // extra.
                i.putExtra("is_from_home",true);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
            if ("ACTION_CLICK_CHECKLIST_WIDGET".equals(intent.getAction())) {
                Intent i = new Intent(context.getApplicationContext(), CheckListAddActivity.class);
                i.putExtra("is_from_home",true);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
            if ("ACTION_CLICK_PICTURE_WIDGET".equals(intent.getAction())) {
                Intent i = new Intent(context.getApplicationContext(), PictureNotesAddActivity.class);
                i.putExtra("is_from_home",true);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
            if ("ACTION_CLICK_VOICE_WIDGET".equals(intent.getAction())) {
                Intent i = new Intent(context.getApplicationContext(), VoiceNotesAddActivity.class);
                i.putExtra("is_from_home",true);
                i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(i);
            }
            // Update the widget after processing actions and updating views
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
            ComponentName componentName = new ComponentName(context, CalenderWidgetProviders.class);
            // A partial update applies only the operations recorded in views on top of the current
            // widget state, so click intents set by a full update stay in place. Every placed
            // instance of this provider receives the same layout.
            appWidgetManager.partiallyUpdateAppWidget(appWidgetManager.getAppWidgetIds(componentName), views);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] widgetId) {
        try {
            for (int id : widgetId) {
                // A fresh layout per id, so no actions recorded for one widget carry over into the
                // next.
                views = new RemoteViews(context.getPackageName(), LayoutIds.widget_calendar_view);
                Intent refreshIntent = new Intent(context, CalenderWidgetProviders.class);
                refreshIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
                refreshIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, widgetId);
                // Reset on each pass so the rows reflect the date at the moment of the update.
                calendar = new GregorianCalendar();
                //Update Views
                updateHolidayView(context);
                updateEventView(context);
                updateReminderView(context);
                // The header date comes from getTodayMillis, not from the static calendar.
                todayMillis = DateUtils.getTodayMillis();
                views.setTextViewText(ResourceIds.tv_day_date_month_year, DateUtils.formatWeekday(todayMillis) + " " + DateUtils.formatDate(todayMillis)+" ");
                //Widget Clicks
                views.setOnClickPendingIntent(ResourceIds.iv_widget_add, buildActionIntent(context, "ACTION_CLICK_CATEGORY_WIDGET"));
                views.setOnClickPendingIntent(ResourceIds.iv_widget_search, buildActionIntent(context, "ACTION_CLICK_SEARCH_WIDGET"));
                views.setOnClickPendingIntent(ResourceIds.iv_widget_add_notes, buildActionIntent(context, "ACTION_CLICK_NOTES_WIDGET"));
                views.setOnClickPendingIntent(ResourceIds.iv_widget_add_checklist, buildActionIntent(context, "ACTION_CLICK_CHECKLIST_WIDGET"));
                views.setOnClickPendingIntent(ResourceIds.iv_widget_add_pic_notes, buildActionIntent(context, "ACTION_CLICK_PICTURE_WIDGET"));
                views.setOnClickPendingIntent(ResourceIds.iv_widget_add_voice_notes, buildActionIntent(context, "ACTION_CLICK_VOICE_WIDGET"));
                // A full update, unlike the partial one in onReceive, replaces whatever layout the
                // widget had.
                appWidgetManager.updateAppWidget(id, views);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
