/*
 * Posts a reminder notification for one stored event when a broadcast arrives. onReceive reads
 * "saved_event_id", loads that Events row through LitePal, and copies its fields into this
 * receiver's fields, replacing blank values with fixed defaults. It continues only when the stored
 * reminder flag is "1", ignoring case. It then packs the fields into a Bundle for
 * EventEditActivity, picks the message from the reminder choice and the title from the event type,
 * and builds and shows the notification through NotificationBuilder. Any exception while loading
 * ends with no notification, and any exception while building is logged.
 */
package com.belrevia.calendar.events;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Log;

import app.calendar.ui.EventTypeResources;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.StringResources;

import com.belrevia.calendar.database.Events;

import notification.NotificationBuilder;

import org.litepal.LitePal;

public class EventReceiver extends BroadcastReceiver implements EventTypeResources {

    /**
     * These fields hold one event's values; onReceive writes them before copying them into the
     * bundle.
     */
    public int savedEventId;
    public Events savedEvent;
    public String eventType, strAllDayEvent, primaryContact, people, location, description, title, strReminderEnabled,
            strGoogleSynced, strFromGoogleCalendar;
    /**
     * syncedEventId starts at -1 and changes only when the second lookup by id finds the row.
     */
    public long entryDate, startTime, endTime, syncedEventId = -1;
    public String googleCalendarId;

    @Override
    public final void onReceive(Context context, Intent intent) {

        boolean statusCheck;
        Intent editIntent;
        // When the extra is absent, the id defaults to 1.
        savedEventId = intent.getIntExtra("saved_event_id", 1);
        try {
            // find returns null when no row has this id; in that case the copying below is skipped
            // and the reminder check further down throws, which leaves statusCheck false.
            savedEvent = LitePal.find(Events.class, savedEventId);
            if (savedEvent != null) {
                entryDate = savedEvent.getEntryDate();
                strAllDayEvent = savedEvent.getStrAllDayEvent();
                // Each block like this replaces a null or whitespace-only value with a default:
                // "s" for the all-day flag, "0" for the type and the reminder flag, empty strings
                // for contact, people and location, a single space for title and description, "n"
                // for both sync flags, and "nil" for the calendar id.
                if (strAllDayEvent == null || strAllDayEvent.trim().equalsIgnoreCase("") || strAllDayEvent.isEmpty() || strAllDayEvent.length() == 0) {
                    strAllDayEvent = "s";
                }
                eventType = savedEvent.getEventType();
                if (eventType == null || eventType.trim().equalsIgnoreCase("") || eventType.isEmpty() || eventType.length() == 0) {
                    eventType = "0";
                }
                primaryContact = savedEvent.getPrimaryContact();
                if (primaryContact == null || primaryContact.trim().equalsIgnoreCase("") || primaryContact.isEmpty() || primaryContact.length() == 0) {
                    primaryContact = "";
                }
                people = savedEvent.getPeoples();
                if (people == null || people.trim().equalsIgnoreCase("") || people.isEmpty() || people.length() == 0) {
                    people = "";
                }
                location = savedEvent.getLocation();
                if (location == null || location.trim().equalsIgnoreCase("") || location.isEmpty() || location.length() == 0) {
                    location = "";
                }
                title = savedEvent.getTitle();
                if (title == null || title.trim().equalsIgnoreCase("") || title.isEmpty() || title.length() == 0) {
                    title = " ";
                }
                description = savedEvent.getDescription();
                if (description == null || description.trim().equalsIgnoreCase("") || description.isEmpty() || description.length() == 0) {
                    description = " ";
                }
                strReminderEnabled = savedEvent.getReminderEnabled();
                if (strReminderEnabled == null || strReminderEnabled.trim().equalsIgnoreCase("") || strReminderEnabled.isEmpty() || strReminderEnabled.length() == 0) {
                    strReminderEnabled = "0";
                }
                strGoogleSynced = savedEvent.getStrGoogleSynced();
                if (strGoogleSynced == null || strGoogleSynced.trim().equalsIgnoreCase("") || strGoogleSynced.isEmpty()
                        || strGoogleSynced.length() == 0) {
                    strGoogleSynced = "n";
                }
                googleCalendarId = savedEvent.getGoogleCalendarId();
                if (googleCalendarId == null || googleCalendarId.trim().equalsIgnoreCase("") || googleCalendarId.isEmpty()
                        || googleCalendarId.length() == 0) {
                    googleCalendarId = "nil";
                }
                strFromGoogleCalendar = savedEvent.getStrFromGoogleCalendar();
                if (strFromGoogleCalendar == null || strFromGoogleCalendar.trim().equalsIgnoreCase("") || strFromGoogleCalendar.isEmpty()
                        || strFromGoogleCalendar.length() == 0) {
                    strFromGoogleCalendar = "n";
                }
                // A second lookup of the same row by its id column supplies the start time, end
                // time and sync id, and sets entryDate again from that row.
                Events event = LitePal.where("id = ?", String.valueOf(savedEventId)).findFirst(Events.class);
                if (event != null) {
                    entryDate = event.getEntryDate();
                    startTime = event.getStartTime();
                    endTime = event.getEndTime();
                    syncedEventId = event.getSyncedEventId();
                }
            }
            // This check reads the raw stored flag rather than the defaulted copy, so a null flag
            // throws and the catch treats the reminder as off; only "1", in any case, turns it on.
            statusCheck = savedEvent.getReminderEnabled().equalsIgnoreCase("1");
        } catch (Exception e) {
            statusCheck = false;
        }

        if (statusCheck) {
            try {
                Bitmap iconBitmap;
                String eventTypeLabel;
                String notificationText;
                Bundle bundle = new Bundle();
                // The type is parsed from the raw stored value, not the defaulted eventType, so a
                // blank or non-numeric type throws NumberFormatException and no notification is
                // posted.
                final int type = Integer.parseInt(savedEvent.getEventType());
                // These keys carry the event's values into EventEditActivity; "from_notification"
                // is always true here.
                bundle.putInt("id", savedEventId);
                bundle.putBoolean("from_notification", true);
                bundle.putLong("entry_date", entryDate);
                bundle.putLong("start_time", startTime);
                bundle.putLong("end_time", endTime);
                bundle.putString("all_day_event", strAllDayEvent);
                bundle.putString("event_description", description);
                bundle.putString("event_title", title);
                bundle.putString("event_location", location);
                bundle.putString("event_primary_contact", primaryContact);
                bundle.putString("event_people", people);
                bundle.putString("event_type", eventType);
                bundle.putInt("reminder_choice", savedEvent.getReminderChoice());
                bundle.putString("reminder_enabled", strReminderEnabled);
                bundle.putString("google_sync", strGoogleSynced);
                bundle.putLong("google_sync_id", syncedEventId);
                bundle.putString("google_calendar_id", googleCalendarId);
                bundle.putString("from_google_calendar", strFromGoogleCalendar);
                final int remChoice = savedEvent.getReminderChoice();
                // Choices 0 to 3 pick the ten-minute, one-hour, one-day and at-event-time
                // messages; any other value, such as 7, falls back to the ten-minute message.
                switch (remChoice) {
                    case 0:
                        notificationText = context.getResources().getString(StringResources.notify_ten_minutes);
                        break;
                    case 1:
                        notificationText = context.getResources().getString(StringResources.notify_one_hour);
                        break;
                    case 2:
                        notificationText = context.getResources().getString(StringResources.notify_one_day);
                        break;
                    case 3:
                        notificationText = context.getResources().getString(StringResources.notify_event_time);
                        break;
                    default:
                        notificationText = context.getResources().getString(StringResources.notify_ten_minutes);
                        break;
                }
                // Types 0 to 19 each pick a label and an icon; any other number falls to the
                // default event label, and for example "4" gives the birthday label.
                switch (type) {
                    case 0:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_default);
                        eventTypeLabel = context.getResources().getString(StringResources.event_text);
                        break;
                    case 1:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_award);
                        eventTypeLabel = context.getResources().getString(StringResources.event_achievement_text);
                        break;
                    case 2:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_anniversary);
                        eventTypeLabel = context.getResources().getString(StringResources.event_anniversary_text);
                        break;
                    case 3:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_appointment);
                        eventTypeLabel = context.getResources().getString(StringResources.event_appointment_text);
                        break;
                    case 4:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_birthday);
                        eventTypeLabel = context.getResources().getString(StringResources.event_birthday_text);
                        break;
                    case 5:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_festival);
                        eventTypeLabel = context.getResources().getString(StringResources.event_festival_text);
                        break;
                    case 6:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_graduation);
                        eventTypeLabel = context.getResources().getString(StringResources.event_graduation_text);
                        break;
                    case 7:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_engagement);
                        eventTypeLabel = context.getResources().getString(StringResources.event_marriage_text);
                        break;
                    case 8:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_meeting);
                        eventTypeLabel = context.getResources().getString(StringResources.event_meeting_text);
                        break;
                    case 9:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_new_job);
                        eventTypeLabel = context.getResources().getString(StringResources.event_new_job_text);
                        break;
                    case 10:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_presentation);
                        eventTypeLabel = context.getResources().getString(StringResources.event_presentation_text);
                        break;
                    case 11:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_pet);
                        eventTypeLabel = context.getResources().getString(StringResources.event_pet_text);
                        break;
                    case 12:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_travel);
                        eventTypeLabel = context.getResources().getString(StringResources.event_travel);
                        break;
                    case 13:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_church);
                        eventTypeLabel = context.getResources().getString(StringResources.event_church_text);
                        break;
                    case 14:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_concert);
                        eventTypeLabel = context.getResources().getString(StringResources.event_concert_text);
                        break;
                    case 15:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_game);
                        eventTypeLabel = context.getResources().getString(StringResources.event_game_text);
                        break;
                    case 16:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_movie);
                        eventTypeLabel = context.getResources().getString(StringResources.event_movie_text);
                        break;
                    case 17:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_tour);
                        eventTypeLabel = context.getResources().getString(StringResources.event_tour_text);
                        break;
                    case 18:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_restaurant);
                        eventTypeLabel = context.getResources().getString(StringResources.event_restaurant_text);
                        break;
                    case 19:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_shopping);
                        eventTypeLabel = context.getResources().getString(StringResources.event_shopping_text);
                        break;
                    default:
                        iconBitmap = BitmapFactory.decodeResource(context.getResources(),
                                DrawableIds.ic_event_default);
                        eventTypeLabel = context.getResources().getString(StringResources.event_text);
                        break;

                }
                // Tapping the notification opens the edit screen with the bundle built above.
                editIntent = new Intent(context, EventEditActivity.class);
                editIntent.putExtras(bundle);
                // Reminder notification that opens the event for editing
                NotificationBuilder notification = new NotificationBuilder(context);
                // The title is the type label and the body is the reminder-timing message chosen
                // above.
                notification.title = eventTypeLabel;
                notification.message = notificationText;
                notification.smallIcon = DrawableIds.ic_clock_48;
                notification.color = ColorResources.events_color_accent;
                notification.setLargeIcon(DrawableIds.ic_event_default);
                notification.autoCancel = true;
                notification.ongoing = true;
                notification.intent = editIntent;
                notification.vibrate = true;
                notification.build();
                notification.show();
            } catch (Exception e) {
                // Any failure while building or showing the notification is logged under the
                // "EventReceiver" tag, and no notification appears.
                Log.e("EventReceiver", "Could not post the event reminder", e);
            }
        }
    }
}
