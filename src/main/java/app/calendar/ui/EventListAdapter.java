/*
 * Binds Events from EventDetailsActivity into RecyclerView rows. The adapter reads
 * activity.allEvents or activity.dayEvents directly on every count and bind, so the activity owns
 * those lists and must notify the adapter after changing them. onCreateViewHolder,
 * onBindViewHolder and getItemCount branch on kind the same way, so the holder built always
 * matches the cast made when binding. Each bind derives an icon from the numeric event type, a
 * location and people summary, a start-time or all-day label, a reminder label, googleViewButton
 * visibility and a share label. All-events rows also show the date, month and year.
 */
package app.calendar.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.di.DateUtils;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.StringResources;

import com.belrevia.calendar.database.Events;
import com.belrevia.calendar.events.EventDetailsActivity;

/**
 * Adapter for the event rows of EventDetailsActivity: kind 0 lists all events, any other kind the day's events.
 */
public final class EventListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final EventDetailsActivity activity;
    public final LayoutInflater inflater;
    /**
     * Fixed for the adapter's life: 0 selects allEvents with row_all_events_list and
     * EventViewHolder, any other value selects dayEvents with row_events_list and
     * DayEventViewHolder, so every row has one view type.
     */
    public final int kind;


    /**
     * Each branch must assign both final fields. The switch only stores the activity and an
     * inflater built from it, while kind is kept for later dispatch.
     */
    public EventListAdapter(EventDetailsActivity context, int value) {
        kind = value;
        // Cache the LayoutInflate to avoid asking for a new one
        // each time.
        switch (kind) {
            case 0:
                activity = context;
                inflater = LayoutInflater.from(activity);
                break;
            default: {
                activity = context;
                inflater = LayoutInflater.from(activity);
            }
        }


    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false because RecyclerView attaches the row itself. The
        // holder receives this adapter so its listeners can reach the activity and its lists.
        switch (kind) {
            case 0:
                View view = inflater.inflate(LayoutIds.row_all_events_list, parent, false);
                return new EventViewHolder(this, view);
            default: {
                View dayRowView = inflater.inflate(LayoutIds.row_events_list, parent, false);
                return new DayEventViewHolder(this, dayRowView);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {


        switch (kind) {
            case 0:
                // The cast holds because onCreateViewHolder created an EventViewHolder whenever
                // kind is 0.
                EventViewHolder adapterHolder = (EventViewHolder) holder;
                // Get the current event
                Events listEvent = activity.allEvents.get(position);
                // The event type is stored as text. A non-numeric value makes parseInt throw
                // NumberFormatException and the bind stops.
                int eventTypeId = Integer.parseInt(listEvent.getEventType());
                if (eventTypeId == 0)
                    adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_default);
                else
                    adapterHolder.eventTypeImage.setImageResource(EventTypeResources.eventIconIds[eventTypeId - 1]);
                // This switch sets the icon again, and its choice is the one that stays. Ids 1 to
                // 19 map to fixed drawables, while 0 and any other id use ic_event_default. For
                // example, type "4" shows ic_event_birthday.
                switch (eventTypeId) {
                    case 0:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_default);
                        break;
                    case 1:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_award);
                        break;
                    case 2:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_anniversary);
                        break;
                    case 3:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_appointment);
                        break;
                    case 4:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_birthday);
                        break;
                    case 5:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_festival);
                        break;
                    case 6:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_graduation);
                        break;
                    case 7:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_engagement);
                        break;
                    case 8:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_meeting);
                        break;
                    case 9:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_new_job);
                        break;
                    case 10:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_presentation);
                        break;
                    case 11:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_pet);
                        break;
                    case 12:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_travel);
                        break;
                    case 13:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_church);
                        break;
                    case 14:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_concert);
                        break;
                    case 15:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_game);
                        break;
                    case 16:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_movie);
                        break;
                    case 17:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_tour);
                        break;
                    case 18:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_restaurant);
                        break;
                    case 19:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_shopping);
                        break;
                    default:
                        adapterHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_default);
                        break;
                }

                adapterHolder.titleView.setText(listEvent.getTitle());


                // Builds at most two lines: the at_text string with the location and a newline,
                // then the with_text string with names.
                StringBuilder locationPeople = new StringBuilder();


                // A null or empty location adds nothing to the summary.
                if (listEvent.getLocation() != null && !listEvent.getLocation().equalsIgnoreCase("")) {
                    locationPeople.append(activity.getResources().getString(StringResources.at_text));
                    locationPeople.append(" " + listEvent.getLocation() + "\n");
                }
                if (listEvent.getPeoples() != null && !listEvent.getPeoples().equalsIgnoreCase("")) {
                    // People are stored as one string joined by "||". split takes a regex, so both
                    // bars are escaped. Trailing empty parts are dropped, so "Ann||Bob||" yields
                    // two names.
                    String[] peopleList = listEvent.getPeoples().split("\\|\\|");
                    // An array of length 0 only occurs when the string holds nothing but
                    // separators. For example, "||" splits to an empty array and no with_text is
                    // added.
                    if (peopleList.length > 0) {
                        locationPeople.append(activity.getResources().getString(StringResources.with_text) + " ");
                        // Three or more names show the first two plus a count. For example,
                        // "Ann||Bob||Cy||Di" gives "Ann, Bob,  and 2 " followed by the more_text
                        // string, with the double space coming from the literal.
                        if (peopleList.length >= 3) {
                            int count = peopleList.length - 2;
                            locationPeople.append(peopleList[0] + ", " + peopleList[1] + ",  and " + count + " " + activity.getResources().getString(StringResources.more_text));
                        } else if (peopleList.length == 2) {
                            locationPeople.append(peopleList[0] + ", " + peopleList[1]);
                        } else {
                            locationPeople.append(peopleList[0]);
                        }
                    }
                }

                // With nothing collected, the section is hidden with GONE and its text cleared, so
                // a recycled holder never keeps the previous event's text.
                if (!locationPeople.toString().equalsIgnoreCase("")) {
                    adapterHolder.peopleLayout.setVisibility(View.VISIBLE);
                    adapterHolder.locationPeopleView.setText(locationPeople.toString());
                } else {
                    adapterHolder.peopleLayout.setVisibility(View.GONE);
                    adapterHolder.locationPeopleView.setText("");
                }

                // A null all-day flag is shown as all day. Only "a", in either case, also counts
                // as all day; any other value formats getStartTime through DateUtils.
                if (listEvent.getStrAllDayEvent() != null) {
                    if (listEvent.getStrAllDayEvent().equalsIgnoreCase("a"))
                        adapterHolder.startTimeView.setText(activity.getResources().getString(StringResources.all_day_text));
                    else
                        adapterHolder.startTimeView.setText(DateUtils.formatTime(listEvent.getStartTime()));

                } else
                    adapterHolder.startTimeView.setText(activity.getResources().getString(StringResources.all_day_text));

                // A null reminder flag throws NullPointerException here, and only "1" enables the
                // label. Choices 0 to 3 pick ten minutes, one hour, one day or at event time, and
                // any other choice falls back to ten minutes. With reminders off, the text is set
                // to a single space so a recycled row drops its old label.
                if (listEvent.getReminderEnabled().equalsIgnoreCase("1")) {
                    switch (listEvent.getReminderChoice()) {
                        case 0: {
                            adapterHolder.beforeView.setText(activity.getResources().getString(StringResources.reminder_ten_minutes));

                            break;
                        }
                        case 1: {
                            adapterHolder.beforeView.setText(activity.getResources().getString(StringResources.reminder_one_hour));

                            break;
                        }
                        case 2: {
                            adapterHolder.beforeView.setText(activity.getResources().getString(StringResources.reminder_one_day));

                            break;
                        }
                        case 3: {
                            adapterHolder.beforeView.setText(activity.getResources().getString(StringResources.reminder_event_time));

                            break;
                        }
                        default: {
                            adapterHolder.beforeView.setText(activity.getResources().getString(StringResources.reminder_ten_minutes));
                            break;
                        }
                    }
                } else
                    adapterHolder.beforeView.setText(" ");


                // The button shows only for a synced id other than -1 or 0. EventRowClickListener
                // uses that same id to open the calendar provider entry.
                if (listEvent.getSyncedEventId() != -1 && listEvent.getSyncedEventId() != 0) {
                    adapterHolder.googleViewButton.setVisibility(View.VISIBLE);

                } else {
                    adapterHolder.googleViewButton.setVisibility(View.GONE);

                }
                String qrView;
                // Every row gets the same share label, joined from two string resources with " -
                // ".
                qrView = activity.getResources().getString(StringResources.share_event_text) + " - " + activity.getResources().getString(StringResources.qr_format_text);
                adapterHolder.qrShareView.setText(qrView);


                // Only all-events rows have date, month and year views, each formatted by
                // DateUtils from the same entry date.
                String dateText = DateUtils.formatDate(listEvent.getEntryDate());
                adapterHolder.dateView.setText(dateText);
                String monthText = DateUtils.formatMonth(listEvent.getEntryDate());
                adapterHolder.monthView.setText(monthText);
                String yearText = DateUtils.formatYear(listEvent.getEntryDate());
                adapterHolder.yearView.setText(yearText);

                break;
            // Same binding for the day list, through DayEventViewHolder and without the date labels.
            default: {
                // The cast holds because every kind other than 0 creates DayEventViewHolder. In
                // that holder the location container is named locationPeopleLayout.
                DayEventViewHolder dayHolder = (DayEventViewHolder) holder;
                // Get the current event
                Events dayEvent = activity.dayEvents.get(position);
                // Uses the same type parsing and icon choice as the all-events branch, so a
                // non-numeric type throws here too.
                int dayEventTypeId = Integer.parseInt(dayEvent.getEventType());
                if (dayEventTypeId == 0)
                    dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_default);
                else
                    dayHolder.eventTypeImage.setImageResource(EventTypeResources.eventIconIds[dayEventTypeId - 1]);
                switch (dayEventTypeId) {
                    case 0:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_default);
                        break;
                    case 1:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_award);
                        break;
                    case 2:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_anniversary);
                        break;
                    case 3:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_appointment);
                        break;
                    case 4:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_birthday);
                        break;
                    case 5:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_festival);
                        break;
                    case 6:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_graduation);
                        break;
                    case 7:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_engagement);
                        break;
                    case 8:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_meeting);
                        break;
                    case 9:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_new_job);
                        break;
                    case 10:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_presentation);
                        break;
                    case 11:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_pet);
                        break;
                    case 12:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_travel);
                        break;
                    case 13:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_church);
                        break;
                    case 14:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_concert);
                        break;
                    case 15:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_game);
                        break;
                    case 16:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_movie);
                        break;
                    case 17:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_tour);
                        break;
                    case 18:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_restaurant);
                        break;
                    case 19:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_shopping);
                        break;
                    default:
                        dayHolder.eventTypeImage.setImageResource(DrawableIds.ic_event_default);
                        break;
                }

                dayHolder.titleView.setText(dayEvent.getTitle());

                StringBuilder dayLocationPeople = new StringBuilder();

                // Uses the same location line as above; a null or empty location is skipped.
                if (dayEvent.getLocation() != null && !dayEvent.getLocation().equalsIgnoreCase("")) {
                    dayLocationPeople.append(activity.getResources().getString(StringResources.at_text));
                    dayLocationPeople.append(" " + dayEvent.getLocation() + "\n");
                }

                // Uses the same "||" split and name summary as above. For example, "Ann||Bob"
                // shows "Ann, Bob" and a single name shows just that name.
                if (dayEvent.getPeoples() != null && !dayEvent.getPeoples().equalsIgnoreCase("")) {
                    String[] peopleList = dayEvent.getPeoples().split("\\|\\|");
                    if (peopleList.length > 0) {
                        dayLocationPeople.append(activity.getResources().getString(StringResources.with_text) + " ");
                        if (peopleList.length >= 3) {
                            int count = peopleList.length - 2;
                            dayLocationPeople.append(peopleList[0] + ", " + peopleList[1] + ",  and " + count + " " + activity.getResources().getString(StringResources.more_text));
                        } else if (peopleList.length == 2) {
                            dayLocationPeople.append(peopleList[0] + ", " + peopleList[1]);
                        } else {
                            dayLocationPeople.append(peopleList[0]);
                        }
                    }
                }

                // Hides and clears the section when empty, so recycled day rows do not show stale
                // text.
                if (!dayLocationPeople.toString().equalsIgnoreCase("")) {
                    dayHolder.locationPeopleLayout.setVisibility(View.VISIBLE);
                    dayHolder.locationPeopleView.setText(dayLocationPeople.toString());
                } else {
                    dayHolder.locationPeopleLayout.setVisibility(View.GONE);
                    dayHolder.locationPeopleView.setText("");
                }

                // Treats a null flag or "a" as all day; otherwise the start time is formatted.
                if (dayEvent.getStrAllDayEvent() != null) {
                    if (dayEvent.getStrAllDayEvent().equalsIgnoreCase("a"))
                        dayHolder.startTimeView.setText(activity.getResources().getString(StringResources.all_day_text));
                    else
                        dayHolder.startTimeView.setText(DateUtils.formatTime(dayEvent.getStartTime()));

                } else
                    dayHolder.startTimeView.setText(activity.getResources().getString(StringResources.all_day_text));


                // Uses the same reminder mapping as above, with a space when reminders are off.
                if (dayEvent.getReminderEnabled().equalsIgnoreCase("1")) {
                    switch (dayEvent.getReminderChoice()) {
                        case 0: {
                            dayHolder.beforeView.setText(activity.getResources().getString(StringResources.reminder_ten_minutes));

                            break;
                        }
                        case 1: {
                            dayHolder.beforeView.setText(activity.getResources().getString(StringResources.reminder_one_hour));

                            break;
                        }
                        case 2: {
                            dayHolder.beforeView.setText(activity.getResources().getString(StringResources.reminder_one_day));

                            break;
                        }
                        case 3: {
                            dayHolder.beforeView.setText(activity.getResources().getString(StringResources.reminder_event_time));

                            break;
                        }
                        default: {
                            dayHolder.beforeView.setText(activity.getResources().getString(StringResources.reminder_ten_minutes));
                            break;
                        }
                    }
                } else
                    dayHolder.beforeView.setText(" ");

                // Same rule as above: the button is shown only for synced ids other than -1 and 0.
                if (dayEvent.getSyncedEventId() != -1 && dayEvent.getSyncedEventId() != 0) {
                    dayHolder.googleViewButton.setVisibility(View.VISIBLE);

                } else {
                    dayHolder.googleViewButton.setVisibility(View.GONE);

                }


                String dayQrView;

                // Built the same way as the all-events share label. Day rows carry no date views,
                // so binding ends here.
                dayQrView = activity.getResources().getString(StringResources.share_event_text) + " - " + activity.getResources().getString(StringResources.qr_format_text);

                dayHolder.qrShareView.setText(dayQrView);

                break;
            }


        }
    }

    @Override
    public int getItemCount() {
        // Counts the same list onBindViewHolder reads for this kind, so every bound position
        // indexes that list while it is unchanged.
        switch (kind) {
            case 0:
                return activity.allEvents.size();
            default: {
                return activity.dayEvents.size();
            }
        }
    }



}
