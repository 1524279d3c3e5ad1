/*
 * Serves one RecyclerView for whichever screen built it. Each constructor fixes viewType, and
 * onCreateViewHolder, onBindViewHolder and getItemCount switch on that field to pick the row
 * layout and holder, read the row data from the owning activity's lists, and count rows. The
 * weather screen instead passes its list in, which source then holds. Most other constructors keep
 * a LayoutInflater in source and give the activity the RefreshListener it will use. refresh()
 * rebinds every row after the backing data changes.
 */
package app.calendar.listeners;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.media.ThumbnailUtils;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ids3.ArrayResourceIds;
import app.ids3.AttrColorIds;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.StringResources;

import compat.PermissionUtils;
import app.di.DateUtils;
import app.diary.DiaryViewHolder;
import app.weather.WeatherItem;
import app.weather.WeatherViewHolder;

import app.calendar.ui.ContactViewHolder;
import app.calendar.ui.EditContactViewHolder;
import app.calendar.ui.EventTypeResources;
import app.calendar.ui.EventTypeViewHolder;
import app.holidays.HolidaySelectViewHolder;
import app.calendar.search.SearchResultClickListener;
import app.calendar.search.SearchResultItem;
import app.calendar.search.SearchResultViewHolder;
import calendar.sync.ui.CalendarAccountHolder;
import calendar.sync.ui.CalendarInfo;
import calendar.sync.ui.EventViewHolder;
import calendar.sync.ui.SyncEventItem;

import com.belrevia.calendar.checklist.CheckListAddActivity;
import com.belrevia.calendar.checklist.CheckListEditActivity;
import com.belrevia.calendar.database.Diary;
import com.belrevia.calendar.diary.DiaryDetailActivity;
import com.belrevia.calendar.events.EventAddActivity;
import com.belrevia.calendar.events.EventEditActivity;
import com.belrevia.calendar.events.EventTypeSelectActivity;
import com.belrevia.calendar.holidays.HolidaySettingsActivity;
import com.belrevia.calendar.search.SearchResultActivity;
import com.belrevia.calendar.sync.GoogleCalendarSelectActivity;
import com.belrevia.calendar.sync.GoogleSyncEventSelect;
import com.belrevia.calendar.weather.activities.WeatherActivity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * Every row of one adapter uses the same holder type, because the layout is chosen by the field
 * set at construction, not by a per-position type.
 */
public final class ScreenListAdapter extends RecyclerView.Adapter {

    public final Context context;
    /**
     * Holds a LayoutInflater for viewTypes 0 to 9 and the List<WeatherItem> for viewType 10. Each
     * branch casts it accordingly.
     */
    public final Object source;
    /**
     * The remaining codes are 2 for diary entries, 3 and 4 for the people lists of event add and
     * edit, 5 for event types, 6 for holidays, 7 for search results, 8 for calendar accounts, 9
     * for sync events and 10 for weather rows.
     */
    public final int viewType; // 0=CheckListAdd, 1=CheckListEdit

    /**
     * Registers the listener on the activity, so the activity holds the listener it was
     * constructed with and this adapter reads the activity's lists directly.
     */
    public ScreenListAdapter(CheckListAddActivity context, RefreshListener listener) {
        this.context = context;
        this.source = LayoutInflater.from(context);
        this.viewType = 0;
        context.itemActionListener = listener;
    }

    public ScreenListAdapter(CheckListEditActivity context, RefreshListener listener) {
        this.context = context;
        this.source = LayoutInflater.from(context);
        this.viewType = 1;
        context.itemRemoveListener = listener;
    }

    public ScreenListAdapter(EventEditActivity context, RefreshListener listener) {
        this.context = context;
        this.source = LayoutInflater.from(context);
        this.viewType = 4;
        context.peopleListener = listener;
    }

    public ScreenListAdapter(EventAddActivity context, RefreshListener listener) {
        this.context = context;
        this.source = LayoutInflater.from(context);
        this.viewType = 3;
        context.peopleChangeListener = listener;
    }

    /**
     * The screens built without a listener only provide the lists that onBindViewHolder and
     * getItemCount read.
     */
    public ScreenListAdapter(DiaryDetailActivity context) {
        this.context = context;
        this.source = LayoutInflater.from(context);
        this.viewType = 2;
    }

    public ScreenListAdapter(GoogleSyncEventSelect context) {
        this.context = context;
        this.source = LayoutInflater.from(context);
        this.viewType = 9;
    }

    public ScreenListAdapter(GoogleCalendarSelectActivity context) {
        this.context = context;
        this.source = LayoutInflater.from(context);
        this.viewType = 8;
    }

    public ScreenListAdapter(SearchResultActivity context) {
        this.context = context;
        this.source = LayoutInflater.from(context);
        this.viewType = 7;
    }

    public ScreenListAdapter(HolidaySettingsActivity context) {
        this.context = context;
        this.source = LayoutInflater.from(context);
        this.viewType = 6;
    }

    public ScreenListAdapter(EventTypeSelectActivity context) {
        this.context = context;
        this.source = LayoutInflater.from(context);
        this.viewType = 5;
    }

    /**
     * The weather list is kept as given, so later changes to it show up after refresh().
     */
    public ScreenListAdapter(WeatherActivity context, List<WeatherItem> itemList) {
        this.source = itemList;
        this.context = context;
        this.viewType = 10;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each constructor sets viewType to a value from 0 to 10, so one of the cases always
        // assigns views.
        RecyclerView.ViewHolder views = null;
        // The viewType parameter passed in by RecyclerView is ignored, and the field decides the
        // layout.
        switch (this.viewType) {
            case 0:
                View rowView = ((LayoutInflater) source)
                        .inflate(LayoutIds.row_check_list_item, parent, false);
                views = new CheckListItemHolder(this, rowView);
                break;
            case 1:
                View rowView1 = ((LayoutInflater) source)
                        .inflate(LayoutIds.row_check_list_item, parent, false);
                views = new EditItemViewHolder(this, rowView1);
                break;
            case 2:
                View rowView2 = ((LayoutInflater) source)
                        .inflate(LayoutIds.row_diary_entries, parent, false);
                views = new DiaryViewHolder(this, rowView2);
                break;
            case 3:
                View rowView3 = ((LayoutInflater) source)
                        .inflate(LayoutIds.row_people_list_item, parent, false);
                views = new ContactViewHolder(this, rowView3);
                break;
            case 4:
                View rowView4 = ((LayoutInflater) source)
                        .inflate(LayoutIds.row_people_list_item, parent, false);
                views = new EditContactViewHolder(this, rowView4);
                break;
            case 5:
                View rowView5 = ((LayoutInflater) source)
                        .inflate(LayoutIds.row_event_type, parent, false);
                views = new EventTypeViewHolder(this, rowView5);
                break;
            case 6:
                View rowView6 = ((LayoutInflater) source)
                        .inflate(LayoutIds.row_holiday_calendar, parent, false);
                views = new HolidaySelectViewHolder(this, rowView6);
                break;
            case 7:
                View rowView7 = ((LayoutInflater) source)
                        .inflate(LayoutIds.row_notes_search, parent, false);
                views = new SearchResultViewHolder(rowView7);
                break;
            case 8:
                View rowView8 = ((LayoutInflater) source)
                        .inflate(LayoutIds.row_google_calendar_select, parent, false);
                views = new CalendarAccountHolder(this, rowView8);
                break;
            case 9:
                View rowView9 = ((LayoutInflater) source)
                        .inflate(LayoutIds.row_sync_google_event, parent, false);
                views = new EventViewHolder(this, rowView9);
                break;
            // Because source holds the weather list and not an inflater, this case builds an
            // inflater from the parent's context and inflates without a parent.
            case 10:
                View rowView10 = LayoutInflater.from(parent.getContext()).
                        inflate(LayoutIds.list_row, null);
                views = new WeatherViewHolder(rowView10);
                break;
        }

        return views;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // position indexes the list that getItemCount sized for the same viewType, so the two must
        // read matching lists.
        switch (viewType) {
            case 0: {
                CheckListItemHolder itemHolder = (CheckListItemHolder) holder;
                itemHolder.description.setText(((CheckListAddActivity) context).itemTexts.get(position));
                // Only the string "1", compared case-insensitively, checks the box. Anything else
                // unchecks it. Setting both states explicitly matters because holders are reused
                // for other rows.
                if (((CheckListAddActivity) context).itemChecked.get(position).equalsIgnoreCase("1")) {
                    itemHolder.checkBox.setChecked(true);
                } else {
                    itemHolder.checkBox.setChecked(false);
                }
                break;
            }
            case 1: {
                EditItemViewHolder itemHolder = (EditItemViewHolder) holder;
                itemHolder.description.setText(((CheckListEditActivity) context).items.get(position));
                if (((CheckListEditActivity) context).checks.get(position).equalsIgnoreCase("1")) {
                    itemHolder.checkBox.setChecked(true);
                } else {
                    itemHolder.checkBox.setChecked(false);
                }
                break;
            }
            case 2: {
                DiaryViewHolder diaryViewHolder = (DiaryViewHolder) holder;
                Diary diary = ((DiaryDetailActivity) context).diaries.get(position);
                // Type 0 shows the text entry card, 1 the mood rating card and 2 the doodle card.
                // Each shown case hides the other two. Any other type sets no visibility.
                switch (diary.getDairyType()) {
                    case 0: {
                        diaryViewHolder.entryCard.setVisibility(View.VISIBLE);
                        diaryViewHolder.ratingCard.setVisibility(View.GONE);
                        diaryViewHolder.doodleCard.setVisibility(View.GONE);

                        String timeEntry = DateUtils.formatDateTime(diary.getCurrentTime());
                        diaryViewHolder.entryTime.setText(timeEntry);
                        diaryViewHolder.entryNote.setText(diary.getNotes());
                        break;
                    }
                    case 2: {
                        diaryViewHolder.entryCard.setVisibility(View.GONE);
                        diaryViewHolder.doodleCard.setVisibility(View.VISIBLE);
                        diaryViewHolder.ratingCard.setVisibility(View.GONE);

                        String timeDraw = DateUtils.formatDateTime(diary.getCurrentTime());
                        diaryViewHolder.doodleTime.setText(timeDraw);
                        // The saved drawing is decoded from its file path on each bind and cut
                        // down to a 200 × 200 thumbnail.
                        Bitmap imageBitmap = BitmapFactory.decodeFile(diary.getCanvasPath());
                        Bitmap thumbImage = ThumbnailUtils.extractThumbnail(imageBitmap, 200, 200);
                        diaryViewHolder.canvasImage.setImageBitmap(thumbImage);
                        break;
                    }
                    case 1: {
                        diaryViewHolder.entryCard.setVisibility(View.GONE);
                        diaryViewHolder.doodleCard.setVisibility(View.GONE);
                        diaryViewHolder.ratingCard.setVisibility(View.VISIBLE);

                        String timeRate = DateUtils.formatDateTime(diary.getCurrentTime());
                        diaryViewHolder.ratingTime.setText(timeRate);
                        diaryViewHolder.additionalNotes.setText(diary.getNotes());

                        int rating = diary.getRating();
                        TextView textView = diaryViewHolder.ratingName;
                        ImageView imageView = diaryViewHolder.ratingImage;
                        // Ratings 5 down to 1 each pick a mood icon and label. A rating outside 1
                        // to 5 leaves both as they were.
                        switch (rating) {
                            case 5:
                                imageView.setImageResource(DrawableIds.ic_mood_great);
                                textView.setText(((DiaryDetailActivity)context).getResources()
                                        .getString(StringResources.great_text));
                                break;
                            case 4:
                                imageView.setImageResource(DrawableIds.ic_mood_good);
                                textView.setText(((DiaryDetailActivity)context).getResources()
                                        .getString(StringResources.good_text));
                                break;
                            case 3:
                                imageView.setImageResource(DrawableIds.ic_mood_ok);
                                textView.setText(((DiaryDetailActivity)context).getResources()
                                        .getString(StringResources.ok_text));
                                break;
                            case 2:
                                imageView.setImageResource(DrawableIds.ic_mood_bad);
                                textView.setText(((DiaryDetailActivity)context).getResources()
                                        .getString(StringResources.bad_text));
                                break;
                            case 1:
                                imageView.setImageResource(DrawableIds.ic_mood_terrible);
                                textView.setText(((DiaryDetailActivity)context).getResources()
                                        .getString(StringResources.terrible_text));
                                break;
                        }
                        break;
                    }
                }
                break;
            }
            case 3: {
                ContactViewHolder viewHolder = (ContactViewHolder) holder;
                viewHolder.nameView.setText((String) ((EventAddActivity) context).people.get(position));
                break;
            }
            case 4: {
                EditContactViewHolder viewHolder = (EditContactViewHolder) holder;
                viewHolder.nameView.setText((String) ((EventEditActivity) context).peopleList.get(position));
                break;
            }
            case 5: {
                EventTypeViewHolder viewHolder = (EventTypeViewHolder) holder;
                // position is used as an index into four parallel resource arrays. Their entries
                // at the same index describe one event type, and getItemCount uses the length of
                // eventTextIds.
                viewHolder.nameView.setText(context.getResources()
                        .getString(EventTypeResources.eventTextIds[position]));

                String about = context.getResources()
                        .getString(EventTypeResources.eventDescIds[position]);
                viewHolder.descriptionView.setText(about);

                int iconId = EventTypeResources.eventIconIds[position];
                viewHolder.iconView.setImageResource(iconId);

                // The array holds color resource ids, which PermissionUtils.getColor resolves to
                // an RGB value before it is set as the background.
                int colorId = EventTypeResources.eventColorIds[position];
                int rgb = PermissionUtils.getColor(context, colorId);
                viewHolder.container.setBackgroundColor(rgb);
                break;
            }
            case 6: {
                HolidaySelectViewHolder viewHolder = (HolidaySelectViewHolder) holder;
                viewHolder.nameText.setText(((HolidaySettingsActivity)context)
                        .holidays.get(position).title);

                // With a null description, englishText is blanked.
                if (((HolidaySettingsActivity)context).holidays.get(position)
                        .description != null) {
                    // The second line is shown only when a description exists, it differs from the
                    // title ignoring case, and the title is not empty.
                    if ((!((HolidaySettingsActivity) context).holidays.get(position).title.
                            equalsIgnoreCase(((HolidaySettingsActivity)
                                    context).holidays.get(position).description) &&
                            !((HolidaySettingsActivity)context).holidays.get(position)
                            .title.
                            equalsIgnoreCase(""))) {
                        viewHolder.englishText.setText(((HolidaySettingsActivity)context)
                                .holidays.get(position).description);
                    } else {
                        viewHolder.englishText.setText("");
                    }
                } else {
                    viewHolder.englishText.setText("");
                }

                // The header is the uppercased first letter of the trimmed title, so "  new year"
                // gives "N". A title that is empty after trimming, or null, throws inside the try,
                // and the header falls back to "H".
                try {
                    viewHolder.headerText.setText(((HolidaySettingsActivity)context).
                            holidays.get(position)
                            .title.trim().substring(0, 1).toUpperCase());
                } catch (Exception e) {
                    viewHolder.headerText.setText("H");
                }

                // The text combines the formatted date and the weekday, in the form date
                // (weekday), with a trailing space.
                String dateText = DateUtils.formatDate(((HolidaySettingsActivity)context)
                        .holidays.get(position).timeMillis)
                        + " (" + DateUtils.formatWeekday(((HolidaySettingsActivity)context)
                        .holidays.get(position).timeMillis) + ") ";
                viewHolder.dateText.setText(dateText);
                break;
            }
            case 7: {
                SearchResultViewHolder viewHolder = (SearchResultViewHolder) holder;
                // The item is read once and reused for the title, type and click listener, while
                // the date is read again from the same list position.
                SearchResultItem item = ((SearchResultActivity)context).results.get(position);
                viewHolder.titleText.setText(item.label);

                String dateText = DateUtils.formatDate(((SearchResultActivity)context)
                        .results.get(position).timeMillis);
                viewHolder.dateText.setText(dateText);

                ImageView typeIcon = viewHolder.typeIcon;
                Drawable typeDrawable = typeIcon.getBackground();
                TextView typeText = viewHolder.notesText;

                // recordType 1 to 7 picks the label, icon and tint for notes, checklist, event,
                // reminder, picture, voice and holiday. Any other type leaves the icon and label
                // as the recycled holder had them.
                switch (item.recordType) {
                    case 1:
                        typeText.setText(((SearchResultActivity)context).getResources()
                                .getString(StringResources.notes_text));
                        typeIcon.setImageResource(DrawableIds.ic_action_pencil);
                        // The background drawable is recolored according to its concrete class. A
                        // ShapeDrawable is tinted through its Paint, while GradientDrawable and
                        // ColorDrawable take setColor directly. Any other background class keeps
                        // its color. The same pattern repeats in the cases below.
                        if (typeDrawable instanceof ShapeDrawable) {
                            ((ShapeDrawable) typeDrawable).getPaint()
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .notes_color_primary));
                        } else if (typeDrawable instanceof GradientDrawable) {
                            ((GradientDrawable) typeDrawable)
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .notes_color_primary));
                        } else if (typeDrawable instanceof ColorDrawable) {
                            ((ColorDrawable) typeDrawable)
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .notes_color_primary));
                        }
                        break;
                    case 2:
                        typeText.setText(((SearchResultActivity)context).getResources()
                                .getString(StringResources.checklist_text));
                        typeIcon.setImageResource(DrawableIds.ic_checklist_marked);
                        if (typeDrawable instanceof ShapeDrawable) {
                            ((ShapeDrawable) typeDrawable).getPaint()
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .checklist_color_primary));
                        } else if (typeDrawable instanceof GradientDrawable) {
                            ((GradientDrawable) typeDrawable)
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .checklist_color_primary));
                        } else if (typeDrawable instanceof ColorDrawable) {
                            ((ColorDrawable) typeDrawable)
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .checklist_color_primary));
                        }
                        break;
                    case 3:
                        typeText.setText(((SearchResultActivity)context).getResources()
                                .getString(StringResources.event_text));
                        typeIcon.setImageResource(DrawableIds.ic_event_48);
                        if (typeDrawable instanceof ShapeDrawable) {
                            ((ShapeDrawable) typeDrawable).getPaint().
                                    setColor(PermissionUtils
                                            .getColor(context, ColorResources.indigo_dark));
                        } else if (typeDrawable instanceof GradientDrawable) {
                            ((GradientDrawable) typeDrawable)
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources.indigo_dark));
                        } else if (typeDrawable instanceof ColorDrawable) {
                            ((ColorDrawable) typeDrawable)
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources.indigo_dark));
                        }
                        break;
                    case 4:
                        typeText.setText(((SearchResultActivity)context).getResources()
                                .getString(StringResources.reminder_text));
                        typeIcon.setImageResource(DrawableIds.ic_clock_48);
                        if (typeDrawable instanceof ShapeDrawable) {
                            ((ShapeDrawable) typeDrawable).getPaint()
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .reminders_color_primary));
                        } else if (typeDrawable instanceof GradientDrawable) {
                            ((GradientDrawable) typeDrawable)
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .reminders_color_primary));
                        } else if (typeDrawable instanceof ColorDrawable) {
                            ((ColorDrawable) typeDrawable)
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .reminders_color_primary));
                        }
                        break;
                    case 5:
                        typeText.setText(((SearchResultActivity)context).getResources()
                                .getString(StringResources.picture_text));
                        typeIcon.setImageResource(DrawableIds.ic_picture_48);
                        if (typeDrawable instanceof ShapeDrawable) {
                            ((ShapeDrawable) typeDrawable).getPaint()
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .picture_notes_color_primary));
                        } else if (typeDrawable instanceof GradientDrawable) {
                            ((GradientDrawable) typeDrawable)
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .picture_notes_color_primary));
                        } else if (typeDrawable instanceof ColorDrawable) {
                            ((ColorDrawable) typeDrawable)
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .picture_notes_color_primary));
                        }
                        break;
                    case 6:
                        typeText.setText(((SearchResultActivity)context).getResources()
                                .getString(StringResources.voice_text));
                        typeIcon.setImageResource(DrawableIds.ic_mic_48);
                        if (typeDrawable instanceof ShapeDrawable) {
                            ((ShapeDrawable) typeDrawable).getPaint()
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .voice_notes_color_primary));
                        } else if (typeDrawable instanceof GradientDrawable) {
                            ((GradientDrawable) typeDrawable)
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .voice_notes_color_primary));
                        } else if (typeDrawable instanceof ColorDrawable) {
                            ((ColorDrawable) typeDrawable)
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .voice_notes_color_primary));
                        }
                        break;
                    case 7:
                        typeText.setText(((SearchResultActivity)context).getResources()
                                .getString(StringResources.holiday_text));
                        typeIcon.setImageResource(DrawableIds.ic_action_holiday);
                        if (typeDrawable instanceof ShapeDrawable) {
                            ((ShapeDrawable) typeDrawable).getPaint()
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .holidays_color_primary));
                        } else if (typeDrawable instanceof GradientDrawable) {
                            ((GradientDrawable) typeDrawable)
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .holidays_color_primary));
                        } else if (typeDrawable instanceof ColorDrawable) {
                            ((ColorDrawable) typeDrawable)
                                    .setColor(PermissionUtils
                                            .getColor(context, ColorResources
                                                    .holidays_color_primary));
                        }
                        break;
                }

                // A new click listener, bound to this row's item and holder, is attached on every
                // bind, replacing the one the reused holder carried.
                SearchResultClickListener listener = new SearchResultClickListener(this, item, viewHolder);
                viewHolder.summaryParent.setOnClickListener(listener);
                break;
            }
            case 8: {
                CalendarAccountHolder viewHolder = (CalendarAccountHolder) holder;
                CalendarInfo calendar = ((GoogleCalendarSelectActivity)context).calendars.get(position);
                viewHolder.accountName.setText(calendar.accountName);
                String name = calendar.ownerName;
                viewHolder.userName.setText(name);
                break;
            }
            case 9: {
                EventViewHolder viewHolder = (EventViewHolder) holder;
                SyncEventItem item = ((GoogleSyncEventSelect)context).events.get(position);
                viewHolder.titleText.setText(item.title);

                long dbTimeMillis = item.startTime;
                TimeZone serverZone = TimeZone.getTimeZone(item.timeZone);
                TimeZone localZone = TimeZone.getDefault();
                // The event's stored start time is shifted by the offset that
                // GoogleSyncEventSelect.timezoneOffsetMillis computes between the event's zone and
                // the device's default zone. The day, month and year are then formatted from that
                // shifted time.
                long timeDifference = GoogleSyncEventSelect.timezoneOffsetMillis(((GoogleSyncEventSelect)context)
                        , serverZone, localZone);
                long millis = dbTimeMillis + timeDifference;

                String tick = DateUtils.formatDay(millis);
                viewHolder.dateText.setText(tick);

                String month = DateUtils.formatMonthName(millis);
                viewHolder.monthText.setText(month);

                String year = DateUtils.formatYear(millis);
                viewHolder.yearText.setText(year);
                break;
            }
            case 10: {
                WeatherViewHolder viewHolder = (WeatherViewHolder) holder;
                // Weather rows come from the list passed to the constructor, not from the
                // activity, and the display settings come from the default preferences.
                WeatherItem item = ((List<WeatherItem>) source).get(position);

                SharedPreferences prefs =
                    PreferenceManager.getDefaultSharedPreferences(context);

                // Unlike wind speed below, a temperature that does not parse is not caught here.
                // Float.parseFloat throws NumberFormatException, which leaves onBindViewHolder.
                float temp_c = Float.parseFloat(item.temperature);
                float temperature = DateUtils.convertTemperature(temp_c, prefs);
                // Rounding happens after unit conversion. For example, a converted 21.6 becomes
                // 22.0 and is then formatted by the pattern below.
                if (prefs.getBoolean("temperatureInteger", false)) {
                    temperature = Math.round(temperature);
                }

                // Cloudiness is parsed without a guard, and its formatted text is appended to the
                // description further down.
                double cloudiness = Double.parseDouble(item.cloudiness);

                // Cloudiness
                String cloudCover = DateUtils.formatCloudCover(cloudiness, prefs);

                // Wind
                double windSpeed;
                // A wind speed that cannot be parsed is logged and treated as 0, so the row still
                // shows a wind line.
                try {
                    windSpeed = Double.parseDouble(item.windSpeed);
                } catch (Exception e) {
                    e.printStackTrace();
                    windSpeed = 0;
                }
                // The converted speed is used both for the Beaufort value and for the decimal text
                // below, depending on speedUnit.
                double convertedWindSpeed = DateUtils.convertWindSpeed(windSpeed, prefs);

                // Pressure
                double pressure = DateUtils.convertPressure((float) Double.parseDouble(item.pressure), prefs);

                // Date
                TimeZone weatherLocation = TimeZone.getDefault();
                // The first entry of dateFormatsValues is the default. The value "custom" switches
                // to the separately stored custom pattern, which falls back to the same default.
                String defaultDateFormat = context.getResources().getStringArray(ArrayResourceIds.dateFormatsValues)[0];
                String dateFormat = prefs.getString("dateFormat", defaultDateFormat);
                if ("custom".equals(dateFormat)) {
                    dateFormat = prefs.getString("dateFormatCustom", defaultDateFormat);
                }
                SimpleDateFormat sdf = null;
                String date = null;
                // A pattern that SimpleDateFormat rejects throws IllegalArgumentException, and the
                // row then shows the error_dateFormat string instead of a date.
                try {
                    sdf = new SimpleDateFormat(dateFormat);
                    sdf.setTimeZone(weatherLocation);
                    date = sdf.format(item.date);
                } catch (IllegalArgumentException e) {
                    date = context.getResources().getString(StringResources.error_dateFormat);
                }
                // Differentiate days by tint
                if (prefs.getBoolean("differentiateDaysByTint", false)) {
                    // now is taken once, so both daysSince calls compare against the same instant.
                    Date now = new Date();
                    // Only items more than one day from now are tinted. Odd day counts get the
                    // tinted color and even counts the plain background, so days alternate. A row
                    // that does not qualify gets the plain background.
                    if (item.daysSince(now) > 1) {
                        TypedArray tintedBackground = context.obtainStyledAttributes(new int[]{
                                AttrColorIds.colorTintedBackground,
                                AttrColorIds.colorBackground
                        });
                        // The color resources are used only when the theme does not define the
                        // attribute.
                        int backgroundColor = (item.daysSince(now) % 2 == 1 ?
                                tintedBackground.getColor(0, context.getResources().getColor(ColorResources.colorTintedBackground)) :
                                tintedBackground.getColor(1, context.getResources().getColor(ColorResources.colorBackground)));
                        tintedBackground.recycle();
                        viewHolder.itemView.setBackgroundColor(backgroundColor);
                    } else {
                        TypedArray plainBackground = context.obtainStyledAttributes(new int[]{
                                AttrColorIds.colorBackground
                        });
                        int plainColor = plainBackground.getColor(0, context.getResources().getColor(ColorResources.colorBackground));
                        plainBackground.recycle();
                        viewHolder.itemView.setBackgroundColor(plainColor);
                    }

                }

                viewHolder.dateText.setText(date);

                // Temperature
                String pattern;
                // "0.0" always prints one decimal, so 21 gives "21.0". "#.#" drops a zero decimal
                // and rounds to one place, so 21.0 gives "21" and 21.46 gives "21.5".
                if (prefs.getBoolean("displayDecimalZeroes", false))
                    pattern = "0.0";
                else pattern = "#.#";
                DecimalFormat df = new DecimalFormat(pattern);
                if (prefs.getBoolean("displayDecimalZeroes", false)) {
                    viewHolder.temperatureText.setText(df.format(temperature) + " " + prefs.getString("unit", "°C"));
                } else
                    viewHolder.temperatureText.setText(df.format(temperature) + " " + prefs.getString("unit", "°C"));

                // The first character of the description is uppercased, the rest is kept as it is,
                // and the cloud cover text is appended. For example, "light rain" becomes "Light
                // rain" followed by the cover text.
                viewHolder.descriptionText.setText(item.description.substring(0, 1).toUpperCase() + item.description.substring(1) + cloudCover);
                // The icon text is drawn in the weather font loaded from the assets on each bind,
                // so iconCode is shown as a glyph of that font.
                Typeface weatherFont = Typeface.createFromAsset(context.getAssets(), "fonts/weather.ttf");
                viewHolder.iconView.setTypeface(weatherFont);
                viewHolder.iconView.setText(item.iconCode);

                String windDirection = WeatherActivity.windDirection(prefs, context, item);
                // With speedUnit "bft", the converted speed is truncated to an int for the
                // Beaufort text, so 3.7 becomes 3. Other units show one decimal and the unit
                // label.
                if (prefs.getString("speedUnit", "m/s").equals("bft")) {
                    viewHolder.windText.setText(context.getString
                            (StringResources.wind) + ": " +
                            DateUtils.beaufortScale((int) convertedWindSpeed) + " " + windDirection);
                } else {
                    viewHolder.windText.setText(context.getString(StringResources.wind)
                            + ": " + new DecimalFormat("0.0").format(convertedWindSpeed) + " " +
                            WeatherActivity.getUnitLabel(prefs, context, "speedUnit", "m/s") +
                            " " + windDirection);
                }
                // Pressure always shows one decimal, so 1013.25 becomes "1013.3" before the unit
                // label. Humidity is shown as stored, followed by " %".
                viewHolder.pressureText.setText(context.getString(StringResources.pressure)
                        + ": " + new DecimalFormat("0.0").format(pressure) + " " +
                        WeatherActivity.getUnitLabel(prefs, context, "pressureUnit", "hPa"));
                viewHolder.humidityText.setText(context.
                        getString(StringResources.humidity) + ": " + item.humidity + " %");
                break;
            }
        }
    }

    @Override
    public int getItemCount() {
        // The count stays 0 for any viewType not listed, and for the check-list and weather
        // screens while their lists are null.
        int count = 0;
        switch (viewType) {
            case 0:
                // The check-list count is taken from the checked-flag list while the text comes
                // from a second list, so both lists must be the same length.
                if (((CheckListAddActivity) context).itemChecked != null)
                    count = ((CheckListAddActivity) context).itemChecked.size();
                break;
            case 1:
                if (((CheckListEditActivity) context).checks != null)
                    count = ((CheckListEditActivity) context).checks.size();
                break;
            case 2:
                count = ((DiaryDetailActivity) context).diaries.size();
                break;
            case 3:
                count = ((EventAddActivity) context).people.size();
                break;
            case 4:
                count = ((EventEditActivity) context).peopleList.size();
                break;
            case 5:
                // The event-type count is the length of a static array, so this screen shows the
                // same rows regardless of activity state.
                count = EventTypeResources.eventTextIds.length;
                break;
            case 6:
                count = ((HolidaySettingsActivity) context).holidays.size();
                break;
            case 7:
                count = ((SearchResultActivity) context).results.size();
                break;
            case 8:
                count = ((GoogleCalendarSelectActivity) context).calendars.size();
                break;
            case 9:
                count = ((GoogleSyncEventSelect) context).events.size();
                break;
            case 10:
                if (source != null)
                    count = ((List<WeatherItem>) source).size();
                break;

        }
        return count;
    }

    /**
     * This method refreshes the adapter. Notifies any changes
     * that were made to the adapter.
     */
    public void refresh() {
        // Every branch calls notifyDataSetChanged, so each viewType rebinds all rows and
        // getItemCount is read again.
        switch (viewType) {
            case 0:
                notifyDataSetChanged();
                break;
            case 1:
                notifyDataSetChanged();
                break;
            case 3:
                notifyDataSetChanged();
                break;
            default:
                notifyDataSetChanged();
                break;
        }
    }

}
