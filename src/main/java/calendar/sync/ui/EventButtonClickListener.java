/*
 * Handles the buttons of an event row and picks what to do from the action code given at
 * construction. Action 0 builds a bottom-sheet dialog that describes the event at the holder's
 * current position, with a positive button that reuses an action-1 listener. Any other action
 * opens GoogleSyncEventActivity with the event's fields as extras. Both paths read the event from
 * the events list of the adapter's context, which must be a GoogleSyncEventSelect. Both also shift
 * the event's start and end by the same time zone offset before using them.
 */
package calendar.sync.ui;

import android.content.Intent;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;

import compat.PermissionUtils;
import app.sync.dialog.BottomDialogHolder;
import app.sync.dialog.ViewIds;
import app.ids3.ColorResources;
import app.ids3.StringResources;
import theme.ColorUtils;

import com.belrevia.calendar.sync.GoogleSyncEventActivity;
import com.belrevia.calendar.sync.GoogleSyncEventSelect;

import app.di.DateUtils;

import java.util.TimeZone;

/**
 * EventViewHolder creates one instance with action 0 and one with action 1, and the details dialog
 * creates another with action 1 for its positive button.
 */
public final class EventButtonClickListener implements View.OnClickListener {
  public final EventViewHolder holder;
  public final int action;

  public EventButtonClickListener(EventViewHolder holder, int action) {
    this.action = action;
    this.holder = holder;
  }

  @Override
  public void onClick(View v) {
    // A row being removed or rebound has no position, and returning keeps events.get from being
    // called with NO_POSITION (-1).
    if (holder.getAdapterPosition() == RecyclerView.NO_POSITION) {
      return;
    }
    switch (action) {
      case 0:
        // Shift the event times from the event's time zone to the device's
        long offset = GoogleSyncEventSelect.timezoneOffsetMillis((GoogleSyncEventSelect) holder.adapter.context, TimeZone.getTimeZone(((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).timeZone), TimeZone.getDefault());
        // Start and end get the same offset, so the duration is kept. With start 10,000,000, end
        // 13,600,000 and offset 3,600,000, the shifted times are 13,600,000 and 17,200,000, still
        // one hour apart.
        long event_start_time = ((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).startTime + offset;
        long event_end_time = ((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).endTime + offset;
        String startDate = DateUtils.formatDate(event_start_time) + " " + DateUtils.formatTime(event_start_time);
        String endDate = DateUtils.formatDate(event_end_time) + " " + DateUtils.formatTime(event_end_time);
        // The separator ends in a newline, so in the dialog the end date and time sit on their own
        // line below the start.
        String timingText = startDate + " - \n" + endDate;
        GoogleSyncEventSelect activity = (GoogleSyncEventSelect) holder.adapter.context;
        String dialogTitle = activity.getResources().getString(StringResources.event_detail_text);
        // Each of the five lines is a localized label, " : " and a value, and the last line also
        // ends with a newline.
        String dialogMessage = new StringBuilder().
                        append(((GoogleSyncEventSelect) holder.adapter.context).getResources().getString(StringResources.event_id_text))
                        .append(" : ")
                        .append(((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).eventId)
                        .append("\n")
                        .append(((GoogleSyncEventSelect) holder.adapter.context).getResources().getString(StringResources.title))
                        .append(" : ")
                        .append(((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).title)
                        .append("\n")
                        .append(((GoogleSyncEventSelect) holder.adapter.context).getResources().getString(StringResources.timing_text))
                        .append(" : ")
                        .append(timingText)
                        .append("\n")
                        .append(((GoogleSyncEventSelect) holder.adapter.context).getResources().getString(StringResources.organizer_text))
                        .append(" : ")
                        .append(((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).organizer)
                        .append("\n")
                        .append(((GoogleSyncEventSelect) holder.adapter.context).getResources().getString(StringResources.owner_account_text))
                        .append(" : ")
                        .append(((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).ownerName).append("\n").toString();
        String syncText = ((GoogleSyncEventSelect) holder.adapter.context).getResources().getString(StringResources.sync_text);
        String goBackText = ((GoogleSyncEventSelect) holder.adapter.context).getResources().getString(StringResources.common_go_back_text);
        BottomDialogHolder bottomDialog = new BottomDialogHolder(activity);
        bottomDialog.titleText.setVisibility(View.VISIBLE);
        bottomDialog.titleText.setText(dialogTitle);
        bottomDialog.messageText.setVisibility(View.VISIBLE);
        bottomDialog.messageText.setText(dialogMessage);
        // Being cancelable lets the back key close the dialog without starting a sync.
        bottomDialog.dialog.setCancelable(true);
        // The sync action is the row's sync button action (1), run before the dialog closes.
        EventButtonClickListener syncAction = new EventButtonClickListener(holder, 1);
        bottomDialog.positiveButton.setVisibility(View.VISIBLE);
        bottomDialog.positiveButton.setText(syncText);
        // The positive button first opens the sync screen through the action-1 listener and then
        // dismisses the dialog; the negative button only dismisses it.
        bottomDialog.positiveButton.setOnClickListener(view -> { syncAction.onClick(view); bottomDialog.dialog.dismiss(); });
        bottomDialog.hasButtons = true;
        bottomDialog.negativeButton.setVisibility(View.VISIBLE);
        bottomDialog.negativeButton.setText(goBackText);
        bottomDialog.negativeButton.setOnClickListener(view -> bottomDialog.dialog.dismiss());
        bottomDialog.hasButtons = true;
        // Setting -1 here means the theme fallback below always runs, so the dialog background
        // comes from the theme's windowBackground.
        bottomDialog.backgroundColor = -1;
        bottomDialog.accentColor = PermissionUtils.getColor(activity, ColorResources.red_dark);
        // Fall back to the theme's window background when no background color is set
        if (bottomDialog.backgroundColor == -1) {
          TypedValue value = new TypedValue();
          // resolveAttribute returns false when the theme lacks the attribute. The color then
          // stays -1, which skips the recoloring block.
          bottomDialog.backgroundColor = activity.getTheme().resolveAttribute(android.R.attr.windowBackground, value, true)
                  ? value.data : -1;
        }
        if (bottomDialog.backgroundColor != -1) {
          bottomDialog.dialog.findViewById(ViewIds.mainDialogContainer).setBackgroundColor(bottomDialog.backgroundColor);
          // Title and message colors follow the background's lightness: dark text on a light
          // background and light text on a dark one.
          bottomDialog.titleText.setTextColor(Color.parseColor(ColorUtils.isColorLight(bottomDialog.backgroundColor) ? "#DE000000" : "#FFFFFFFF"));
          bottomDialog.messageText.setTextColor(Color.parseColor(ColorUtils.isColorLight(bottomDialog.backgroundColor) ? "#8A000000" : "#B3FFFFFF"));
        }
        // hasButtons was set true above, so the else branch runs here; with no buttons, the
        // container's padding would be cleared instead.
        if (!bottomDialog.hasButtons) {
          bottomDialog.buttonContainer.setPadding(0, 0, 0, 0);
        } else {
          // The accent comes from red_dark, and only a value of -1 switches to the theme's
          // colorAccent.
          int accent = bottomDialog.accentColor;
          // Fall back to the theme's accent color when no accent color is set
          if (accent == -1) {
            TypedValue value = new TypedValue();
            activity.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true);
            accent = value.data;
          }
          bottomDialog.negativeButton.setTextColor(accent);
          ColorUtils.styleButton(bottomDialog.backgroundColor, accent, bottomDialog.positiveButton, true);
          ColorUtils.styleButton(bottomDialog.backgroundColor, accent, bottomDialog.negativeButton, false);
          // The positive label is colored last, black on a light accent and white on a dark one.
          bottomDialog.positiveButton.setTextColor(ColorUtils.isColorLight(accent) ? Color.BLACK : Color.WHITE);
        }
        bottomDialog.dialog.show();
        break;
      // Every action other than 0 lands here, including the row's sync button and the dialog's
      // positive button.
      default:
        long offset_ = GoogleSyncEventSelect.timezoneOffsetMillis((GoogleSyncEventSelect) holder.adapter.context, TimeZone.getTimeZone(((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).timeZone), TimeZone.getDefault());
        long event_start_time_ = ((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).startTime + offset_;
        long event_end_time_ = ((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).endTime + offset_;
        // The extras carry the shifted start and end in milliseconds together with the event's own
        // time zone id.
        Intent intent = new Intent(((GoogleSyncEventSelect) holder.adapter.context), GoogleSyncEventActivity.class);
        intent.putExtra("event_title", ((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).title);
        intent.putExtra("event_id", ((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).eventId);
        intent.putExtra("event_time_zone", ((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).timeZone);
        intent.putExtra("event_start_time", event_start_time_);
        intent.putExtra("event_end_time", event_end_time_);
        intent.putExtra("event_cal_id", ((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).calendarId);
        intent.putExtra("event_time_zone", ((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).timeZone);
        intent.putExtra("event_organizer", ((GoogleSyncEventSelect) holder.adapter.context).events.get(holder.getAdapterPosition()).organizer);
        ((GoogleSyncEventSelect) holder.adapter.context).startActivity(intent);
        break;
    }
  }
}
