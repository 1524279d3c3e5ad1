/*
 * Holds four parallel lookup tables for the twenty event types: label string, icon drawable,
 * description string and color resource. Entry i of every array belongs to the same type. The
 * order matches EventTypeViewHolder, where row position i sends the label, icon and color found at
 * index i here. Adding, removing or moving a type means changing all four arrays and that switch
 * together.
 */
package app.calendar.ui;

import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.StringResources;

/**
 * Interface fields are implicitly public static final, but only the array references are fixed;
 * their elements can still be reassigned.
 */
public interface EventTypeResources {

    /**
     * Index 0 is the default event label, and index 17 uses event_travel rather than a name ending
     * in _text.
     */
    int[] eventTextIds = {
            StringResources.event_text,
            StringResources.event_achievement_text,
            StringResources.event_anniversary_text,
            StringResources.event_appointment_text,
            StringResources.event_birthday_text,
            StringResources.event_church_text,
            StringResources.event_concert_text,
            StringResources.event_festival_text,
            StringResources.event_game_text,
            StringResources.event_graduation_text,
            StringResources.event_marriage_text,
            StringResources.event_meeting_text,
            StringResources.event_movie_text,
            StringResources.event_new_job_text,
            StringResources.event_presentation_text,
            StringResources.event_pet_text,
            StringResources.event_tour_text,
            StringResources.event_travel,
            StringResources.event_restaurant_text,
            StringResources.event_shopping_text
    };

    /**
     * Icon names do not always match the labels: index 1 uses the award icon, and index 10, the
     * marriage type, uses the engagement icon.
     */
    int[] eventIconIds = {
            DrawableIds.ic_event_default,
            DrawableIds.ic_event_award,
            DrawableIds.ic_event_anniversary,
            DrawableIds.ic_event_appointment,
            DrawableIds.ic_event_birthday,
            DrawableIds.ic_event_church,
            DrawableIds.ic_event_concert,
            DrawableIds.ic_event_festival,
            DrawableIds.ic_event_game,
            DrawableIds.ic_event_graduation,
            DrawableIds.ic_event_engagement,
            DrawableIds.ic_event_meeting,
            DrawableIds.ic_event_movie,
            DrawableIds.ic_event_new_job,
            DrawableIds.ic_event_presentation,
            DrawableIds.ic_event_pet,
            DrawableIds.ic_event_tour,
            DrawableIds.ic_event_travel,
            DrawableIds.ic_event_restaurant,
            DrawableIds.ic_event_shopping
    };

    /**
     * Descriptions follow the same twenty-entry order, starting with the default description at
     * index 0.
     */
    int[] eventDescIds = {
            StringResources.event_default_desc,
            StringResources.event_achievement_desc,
            StringResources.event_anniversary_desc,
            StringResources.event_appointment_desc,
            StringResources.event_birthday_desc,
            StringResources.event_church_desc,
            StringResources.event_concert_desc,
            StringResources.event_festival_desc,
            StringResources.event_game_desc,
            StringResources.event_graduation_desc,
            StringResources.event_marriage_desc,
            StringResources.event_meeting_desc,
            StringResources.event_movie_desc,
            StringResources.event_new_job_desc,
            StringResources.event_presentation_desc,
            StringResources.event_pet_desc,
            StringResources.event_tour_desc,
            StringResources.event_travel_desc,
            StringResources.event_restaurant_desc,
            StringResources.event_shopping_desc
    };

    /**
     * Colors follow the icon naming, so index 1 is event_awards and index 10 is event_engagement.
     */
    int[] eventColorIds = {
            ColorResources.event_default,
            ColorResources.event_awards,
            ColorResources.event_anniversary,
            ColorResources.event_appointment,
            ColorResources.event_birthday,
            ColorResources.event_church,
            ColorResources.event_concert,
            ColorResources.event_festival,
            ColorResources.event_game,
            ColorResources.event_graduation,
            ColorResources.event_engagement,
            ColorResources.event_meeting,
            ColorResources.event_movie,
            ColorResources.event_new_job,
            ColorResources.event_presentation,
            ColorResources.event_pet,
            ColorResources.event_tour,
            ColorResources.event_travel,
            ColorResources.event_restaurant,
            ColorResources.event_shopping
    };
}
