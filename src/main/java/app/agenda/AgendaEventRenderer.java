/*
 * Draws one agenda row for an IconCalendarEvent. The agenda library asks for the row layout and
 * the event class this renderer handles, then calls render with the inflated row. render looks up
 * the child views and fills them from the event: the icon, an optional picture-note thumbnail, the
 * description, the location row, and the colors.
 */
package app.agenda;

import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrevia.calendar.database.PictureNotes;
import com.belrevia.calendar.R;
import com.github.tibolte.agendacalendarview.models.CalendarEvent;
import com.github.tibolte.agendacalendarview.render.EventRenderer;

import app.ids3.LayoutIds;
import app.ids3.ResourceIds;

import org.litepal.LitePal;

public final class AgendaEventRenderer extends EventRenderer {

    @Override
    public final int getEventLayout() {
        return LayoutIds.row_agenda_view;
    }

    @Override
    public final Class getRenderType() {
        // render casts every event to IconCalendarEvent without checking, so only events of this
        // class should be routed here.
        return IconCalendarEvent.class;
    }

    @Override
    public final void render(View view, CalendarEvent calendarEvent) {
        IconCalendarEvent iconCalendarEvent = (IconCalendarEvent) calendarEvent;

        ImageView ivView = view.findViewById(ResourceIds.view_agenda_event_image);
        ImageView imagePV = view.findViewById(ResourceIds.iv_pic_notes_preview);
        TextView tvEvent = view.findViewById(R.id.view_agenda_event_title);
        TextView tvDT = view.findViewById(R.id.view_agenda_event_location);
        LinearLayout llDesc = view.findViewById(R.id.view_agenda_event_description_container);
        LinearLayout llTC = view.findViewById(R.id.view_agenda_event_location_container);

        llDesc.setVisibility(View.VISIBLE);
        ivView.setImageDrawable(view.getContext().getResources().getDrawable(iconCalendarEvent.iconRes));
        // Events titled "3" are picture notes; show their thumbnail
        if (iconCalendarEvent.getTitle().equalsIgnoreCase("3")) {
            // The event id is looked up as a PictureNotes row id; if no row matches, the preview
            // is hidden instead of showing stale content.
            PictureNotes pn = LitePal.find(PictureNotes.class, iconCalendarEvent.getId());
            if (pn != null) {
                imagePV.setVisibility(View.VISIBLE);
                // The whole picture file is decoded and then cropped and scaled to a 200x200
                // thumbnail.
                imagePV.setImageBitmap(ThumbnailUtils.extractThumbnail(BitmapFactory.decodeFile(pn.getPicturePath()), 200, 200));
            } else {
                imagePV.setVisibility(View.GONE);
            }
        } else {
            imagePV.setVisibility(View.GONE);
        }

        tvEvent.setTextColor(view.getResources().getColor(android.R.color.black));
        tvEvent.setText(iconCalendarEvent.getDescription());
        tvDT.setText(iconCalendarEvent.getLocation());
        // The location row appears only for a non-empty location; a null or "" location collapses
        // it with GONE, so it takes no space.
        if (iconCalendarEvent.getLocation() != null && iconCalendarEvent.getLocation().length() > 0) {
            llTC.setVisibility(View.VISIBLE);
            tvDT.setText(iconCalendarEvent.getLocation());
        } else {
            llTC.setVisibility(View.GONE);
        }

        // This overrides the black color set earlier: only the placeholder "no events" entry keeps
        // black text, and real events get the theme text color.
        if (iconCalendarEvent.getTitle().equals(view.getResources().getString(R.string.agenda_event_no_events))) {
            tvEvent.setTextColor(view.getResources().getColor(android.R.color.black));
        } else {
            tvEvent.setTextColor(view.getResources().getColor(R.color.theme_text_icons));
        }

        // The event's own color becomes the row's background, so the theme-colored title and
        // location text sit on it.
        llDesc.setBackgroundColor(iconCalendarEvent.getColor());

        tvDT.setTextColor(view.getResources().getColor(R.color.theme_text_icons));

    }
}
