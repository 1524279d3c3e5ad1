/*
 * Turns a tap on one event-type row into an intent that describes that type, then either returns
 * it as a result or opens the add-event screen. The row's adapter position picks the type, and
 * each case puts four extras: an event_type code, the localized name, an icon id and a color id.
 * Positions outside 0 to 19 fall back to the default type. The adapter's context must be an
 * EventTypeSelectActivity, because every step casts it and reads isFromGoogleSync and entryDate
 * from it. That activity is finished on both paths.
 */
package app.calendar.ui;

import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.belrevia.calendar.events.EventAddActivity;
import com.belrevia.calendar.events.EventTypeSelectActivity;

public final class EventTypeViewHolder extends RecyclerView.ViewHolder implements android.view.View.OnClickListener {

    /**
     * Its context is read and cast on every click rather than cached.
     */
    public final app.calendar.listeners.ScreenListAdapter adapter;
    public final RelativeLayout container;
    public final ProductBold nameView;
    public final ProductRegular descriptionView;
    public final ImageView iconView;

    public EventTypeViewHolder( app.calendar.listeners.ScreenListAdapter adapter, android.view.View itemView ) {
        super( itemView );
        this.adapter = adapter;
        // The views are looked up once here and exposed as public fields for whatever fills in the
        // row.
        container = itemView.findViewById( ResourceIds.rl_event_type_container );
        nameView = itemView.findViewById( ResourceIds.tv_event_type_name );
        descriptionView = itemView.findViewById( ResourceIds.tv_event_type_description );
        iconView = itemView.findViewById( ResourceIds.iv_event_type );
        // The whole row is the click target, not only its icon or text.
        itemView.setOnClickListener( this );
    }

    @Override
    public final void onClick( android.view.View v ) {
        android.content.Intent intent;
        app.calendar.listeners.ScreenListAdapter adapter = this.adapter;
        // When the screen was opened for a sync result, the intent has no target component and
        // only carries extras back through setResult. Otherwise it targets EventAddActivity.
        if( ( (EventTypeSelectActivity) adapter.context ).isFromGoogleSync ) {
            intent = new android.content.Intent();
        }
        else {
            intent = new android.content.Intent( (EventTypeSelectActivity) adapter.context, EventAddActivity.class );
        }
        // event_type is a code string, not the position. Positions 0 to 4 send "0" to "4", but
        // position 5 (church) sends "13" and position 7 (festival) sends "5". Codes 0 to 12 go, in
        // order, to positions 0 to 4, 7, 9, 10, 11, 13, 14, 15 and 17. Codes 13 to 19 go, in
        // order, to positions 5, 6, 8, 12, 16, 18 and 19.
        switch( this.getAdapterPosition() ) {
            // The name is resolved to text here, while the icon and color are sent as resource
            // ids.
            case 0: {
                intent.putExtra( "event_type", "0" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_default );
                intent.putExtra( "event_color", ColorResources.event_default );
                break;
            }
            case 1: {
                intent.putExtra( "event_type", "1" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_achievement_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_award );
                intent.putExtra( "event_color", ColorResources.event_awards );
                break;
            }
            case 2: {
                intent.putExtra( "event_type", "2" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_anniversary_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_anniversary );
                intent.putExtra( "event_color", ColorResources.event_anniversary );
                break;
            }
            case 3: {
                intent.putExtra( "event_type", "3" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_appointment_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_appointment );
                intent.putExtra( "event_color", ColorResources.event_appointment );
                break;
            }
            case 4: {
                intent.putExtra( "event_type", "4" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_birthday_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_birthday );
                intent.putExtra( "event_color", ColorResources.event_birthday );
                break;
            }
            // Example of a remapped code: position 5 is church and sends code "13".
            case 5: {
                intent.putExtra( "event_type", "13" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_church_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_church );
                intent.putExtra( "event_color", ColorResources.event_church );
                break;
            }
            case 6: {
                intent.putExtra( "event_type", "14" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_concert_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_concert );
                intent.putExtra( "event_color", ColorResources.event_concert );
                break;
            }
            case 7: {
                intent.putExtra( "event_type", "5" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_festival_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_festival );
                intent.putExtra( "event_color", ColorResources.event_festival );
                break;
            }
            case 8: {
                intent.putExtra( "event_type", "15" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_game_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_game );
                intent.putExtra( "event_color", ColorResources.event_game );
                break;
            }
            case 9: {
                intent.putExtra( "event_type", "6" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_graduation_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_graduation );
                intent.putExtra( "event_color", ColorResources.event_graduation );
                break;
            }
            // Position 10 pairs the marriage name with the engagement icon and color.
            case 10: {
                intent.putExtra( "event_type", "7" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_marriage_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_engagement );
                intent.putExtra( "event_color", ColorResources.event_engagement );
                break;
            }
            case 11: {
                intent.putExtra( "event_type", "8" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_meeting_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_meeting );
                intent.putExtra( "event_color", ColorResources.event_meeting );
                break;
            }
            case 12: {
                intent.putExtra( "event_type", "16" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_movie_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_movie );
                intent.putExtra( "event_color", ColorResources.event_movie );
                break;
            }
            case 13: {
                intent.putExtra( "event_type", "9" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_new_job_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_new_job );
                intent.putExtra( "event_color", ColorResources.event_new_job );
                break;
            }
            case 14: {
                intent.putExtra( "event_type", "10" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_presentation_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_presentation );
                intent.putExtra( "event_color", ColorResources.event_presentation );
                break;
            }
            case 15: {
                intent.putExtra( "event_type", "11" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_pet_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_pet );
                intent.putExtra( "event_color", ColorResources.event_pet );
                break;
            }
            case 16: {
                intent.putExtra( "event_type", "17" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_tour_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_tour );
                intent.putExtra( "event_color", ColorResources.event_tour );
                break;
            }
            case 17: {
                intent.putExtra( "event_type", "12" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_travel ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_travel );
                intent.putExtra( "event_color", ColorResources.event_travel );
                break;
            }
            case 18: {
                intent.putExtra( "event_type", "18" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_restaurant_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_restaurant );
                intent.putExtra( "event_color", ColorResources.event_restaurant );
                break;
            }
            case 19: {
                intent.putExtra( "event_type", "19" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_shopping_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_shopping );
                intent.putExtra( "event_color", ColorResources.event_shopping );
                break;
            }
            // Reached by any position outside 0 to 19, including NO_POSITION (-1) when the row is
            // no longer bound. It sends the same extras as position 0.
            default: {
                intent.putExtra( "event_type", "0" );
                intent.putExtra( "event_name", ( (EventTypeSelectActivity) adapter.context ).getResources().getString( StringResources.event_text ) );
                intent.putExtra( "event_icon", DrawableIds.ic_event_default );
                intent.putExtra( "event_color", ColorResources.event_default );
                break;
            }
        }
        // -1 is Activity.RESULT_OK, so the caller gets the type extras through its activity-result
        // callback.
        if( ( (EventTypeSelectActivity) adapter.context ).isFromGoogleSync ) {
            ( (EventTypeSelectActivity) adapter.context ).setResult( -1, intent );
            ( (EventTypeSelectActivity) adapter.context ).finish();
        }
        else {
            // entry_date copies the selection activity's entryDate, and is_first_entry is always
            // true on this path.
            intent.putExtra( "entry_date", ( (EventTypeSelectActivity) adapter.context ).entryDate );
            intent.putExtra( "is_first_entry", true );
            // 67108864 is Intent.FLAG_ACTIVITY_CLEAR_TOP, so an EventAddActivity already in the
            // task is brought forward and the activities above it are cleared, instead of a new
            // copy being stacked.
            intent.setFlags( 67108864 );
            ( (EventTypeSelectActivity) adapter.context ).startActivity( intent );
            ( (EventTypeSelectActivity) adapter.context ).finish();
        }
    }
}
