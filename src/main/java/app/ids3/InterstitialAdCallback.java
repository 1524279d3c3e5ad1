/*
 * Receives the Google Mobile Ads result for one interstitial load and writes it into the
 * interstitialAd field of one of 21 screens, chosen by index. On failure it logs the SDK message
 * and clears that field; on success it stores the ad there and attaches an AdDismissCallback built
 * from this object and the branch's screen number. Indexes 0 to 19 each name a class and any other
 * value falls to VoiceNotesEditActivity, so index must match the real class of host, since every
 * branch casts by index alone. Each listed activity needs a public interstitialAd field that
 * accepts an InterstitialAd.
 */
package app.ids3;

import android.util.Log;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.agenda.AgendaSettingsActivity;
import com.belrevia.calendar.checklist.CheckListAddActivity;
import com.belrevia.calendar.checklist.CheckListEditActivity;
import com.belrevia.calendar.diary.AddDiaryActivity;
import com.belrevia.calendar.diary.AddRatingActivity;
import com.belrevia.calendar.diary.EditDiaryActivity;
import com.belrevia.calendar.diary.EditRatingActivity;
import com.belrevia.calendar.diary.doodle.AddDoodleActivity;
import com.belrevia.calendar.events.EventAddActivity;
import com.belrevia.calendar.events.EventEditActivity;
import com.belrevia.calendar.holidays.HolidayAddActivity;
import com.belrevia.calendar.holidays.HolidayEditActivity;
import com.belrevia.calendar.notes.NotesAddActivity;
import com.belrevia.calendar.notes.NotesEditActivity;
import com.belrevia.calendar.reminders.ReminderAddActivity;
import com.belrevia.calendar.reminders.ReminderEditActivity;
import com.belrevia.calendar.search.CalendarSearchActivity;
import com.belrevia.calendar.themes.CalendarThemesListActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesAddActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesEditActivity;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.ui.widget.BaseActivity;

/**
 * Shared interstitial load callback; {@code index} selects which activity receives the ad.
 */
public final class InterstitialAdCallback extends InterstitialAdLoadCallback {

    /**
     * Kept as BaseActivity and cast in each branch to the class that index names.
     */
    public final BaseActivity host;
    /**
     * 0 MainActivity, 1 AgendaSettingsActivity, 2 CheckListAddActivity, 3 CheckListEditActivity, 4
     * AddDiaryActivity, 5 AddRatingActivity, 6 EditDiaryActivity, 7 EditRatingActivity, 8
     * AddDoodleActivity, 9 EventAddActivity, 10 EventEditActivity, 11 HolidayAddActivity, 12
     * HolidayEditActivity, 13 NotesAddActivity, 14 NotesEditActivity, 15 ReminderAddActivity, 16
     * ReminderEditActivity, 17 CalendarSearchActivity, 18 CalendarThemesListActivity, 19
     * VoiceNotesAddActivity, any other value VoiceNotesEditActivity.
     */
    public final int index;

    /**
     * Nothing here ties index to the activity; callers must pass the number matching its class,
     * because both callbacks cast by index alone.
     */
    public InterstitialAdCallback( final BaseActivity activity, final int index ) {
        this.index = index;
        host = activity;
    }

    /**
     * Every branch logs and then sets its host's interstitialAd to null, so after a failed load
     * the host holds no ad, not even one kept from an earlier successful load.
     */
    @Override
    public void onAdFailedToLoad( final LoadAdError loadAdError ) {
        switch( index ) {
            case 0: {
                try {
                    // If logging throws, the catch clears the field; the assignment after the try
                    // then writes null again, so the field ends null either way.
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (MainActivity) host ).interstitialAd = null;
                }

                ( (MainActivity) host ).interstitialAd = null;

                break;
            }
            // Same steps as case 0 for AgendaSettingsActivity; every case below differs only in
            // the class that host is cast to.
            case 1: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (AgendaSettingsActivity) host ).interstitialAd = null;
                }

                ( (AgendaSettingsActivity) host ).interstitialAd = null;

                break;
            }
            // Indexes 2 and 3 are the checklist add and edit screens.
            case 2: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (CheckListAddActivity) host ).interstitialAd = null;
                }

                ( (CheckListAddActivity) host ).interstitialAd = null;

                break;
            }
            case 3: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (CheckListEditActivity) host ).interstitialAd = null;
                }

                ( (CheckListEditActivity) host ).interstitialAd = null;

                break;
            }
            // Indexes 4 to 8 cover the diary screens in the order add diary, add rating, edit
            // diary, edit rating, add doodle, so the add and edit screens of one item are two
            // numbers apart.
            case 4: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (AddDiaryActivity) host ).interstitialAd = null;
                }

                ( (AddDiaryActivity) host ).interstitialAd = null;

                break;
            }
            case 5: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (AddRatingActivity) host ).interstitialAd = null;
                }

                ( (AddRatingActivity) host ).interstitialAd = null;

                break;
            }
            case 6: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (EditDiaryActivity) host ).interstitialAd = null;
                }

                ( (EditDiaryActivity) host ).interstitialAd = null;

                break;
            }
            case 7: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (EditRatingActivity) host ).interstitialAd = null;
                }

                ( (EditRatingActivity) host ).interstitialAd = null;

                break;
            }
            case 8: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (AddDoodleActivity) host ).interstitialAd = null;
                }

                ( (AddDoodleActivity) host ).interstitialAd = null;

                break;
            }
            // Events take 9 and 10, holidays 11 and 12, notes 13 and 14 and reminders 15 and 16,
            // each pair in add-then-edit order.
            case 9: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (EventAddActivity) host ).interstitialAd = null;
                }

                ( (EventAddActivity) host ).interstitialAd = null;

                break;
            }
            case 10: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (EventEditActivity) host ).interstitialAd = null;
                }

                ( (EventEditActivity) host ).interstitialAd = null;

                break;
            }
            case 11: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (HolidayAddActivity) host ).interstitialAd = null;
                }

                ( (HolidayAddActivity) host ).interstitialAd = null;

                break;
            }
            case 12: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (HolidayEditActivity) host ).interstitialAd = null;
                }

                ( (HolidayEditActivity) host ).interstitialAd = null;

                break;
            }
            case 13: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (NotesAddActivity) host ).interstitialAd = null;
                }

                ( (NotesAddActivity) host ).interstitialAd = null;

                break;
            }
            case 14: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (NotesEditActivity) host ).interstitialAd = null;
                }

                ( (NotesEditActivity) host ).interstitialAd = null;

                break;
            }
            case 15: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (ReminderAddActivity) host ).interstitialAd = null;
                }

                ( (ReminderAddActivity) host ).interstitialAd = null;

                break;
            }
            case 16: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (ReminderEditActivity) host ).interstitialAd = null;
                }

                ( (ReminderEditActivity) host ).interstitialAd = null;

                break;
            }
            // Indexes 17 and 18 are the search and themes list screens.
            case 17: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (CalendarSearchActivity) host ).interstitialAd = null;
                }

                ( (CalendarSearchActivity) host ).interstitialAd = null;

                break;
            }
            case 18: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (CalendarThemesListActivity) host ).interstitialAd = null;
                }

                ( (CalendarThemesListActivity) host ).interstitialAd = null;

                break;
            }
            // Voice notes add is 19; the voice notes edit screen has no number of its own and is
            // reached only through default.
            case 19: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (VoiceNotesAddActivity) host ).interstitialAd = null;
                }

                ( (VoiceNotesAddActivity) host ).interstitialAd = null;

                break;
            }
            // Takes 20 and every other value not listed above, negatives included, and treats host
            // as VoiceNotesEditActivity.
            default: {
                try {
                    Log.i( "ad Failed to Load", loadAdError.getMessage() );
                } catch ( final Exception e ) {
                    ( (VoiceNotesEditActivity) host ).interstitialAd = null;
                }

                ( (VoiceNotesEditActivity) host ).interstitialAd = null;
            }
        }
    }

    /**
     * On success the ad is stored on the host before its dismiss callback is set, and it replaces
     * any ad the host already held.
     */
    @Override
    public void onAdLoaded( final InterstitialAd interstitialAd ) {
        // Each branch logs, stores the ad on its host class, and then registers an
        // AdDismissCallback built from this object and a literal screen number rather than the
        // index field.
        switch( index ) {
            case 0: {
                // The success branches have no catch, unlike the failure branches, so an exception
                // from a cast or from the SDK call here propagates to the caller.
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (MainActivity) host ).interstitialAd = interstitialAd;

                // For cases 0 to 19 the literal equals index; adding or renumbering a case means
                // changing both the cast and this literal together.
                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 0 ) );

                break;
            }
            case 1: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (AgendaSettingsActivity) host ).interstitialAd = interstitialAd;

                // Each later branch repeats this pattern; only the host class and the literal
                // change.
                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 1 ) );

                break;
            }
            case 2: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (CheckListAddActivity) host ).interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 2 ) );

                break;
            }
            case 3: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (CheckListEditActivity) host ).interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 3 ) );

                break;
            }
            case 4: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (AddDiaryActivity) host ).interstitialAd = interstitialAd;

                // Diary screens pass 4 to 8 here, the same numbers their hosts use in
                // onAdFailedToLoad.
                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 4 ) );

                break;
            }
            case 5: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (AddRatingActivity) host ).interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 5 ) );

                break;
            }
            case 6: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (EditDiaryActivity) host ).interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 6 ) );

                break;
            }
            case 7: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (EditRatingActivity) host ).interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 7 ) );

                break;
            }
            case 8: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (AddDoodleActivity) host ).interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 8 ) );

                break;
            }
            case 9: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (EventAddActivity) host ).interstitialAd = interstitialAd;

                // Events, holidays, notes and reminders pass 9 to 16 here, in the same
                // add-then-edit order as the failure handler.
                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 9 ) );

                break;
            }
            case 10: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (EventEditActivity) host ).interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 10 ) );

                break;
            }
            case 11: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (HolidayAddActivity) host ).interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 11 ) );

                break;
            }
            case 12: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (HolidayEditActivity) host ).interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 12 ) );

                break;
            }
            case 13: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (NotesAddActivity) host ).interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 13 ) );

                break;
            }
            case 14: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (NotesEditActivity) host ).interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 14 ) );

                break;
            }
            case 15: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (ReminderAddActivity) host ).interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 15 ) );

                break;
            }
            case 16: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (ReminderEditActivity) host ).interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 16 ) );

                break;
            }
            case 17: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (CalendarSearchActivity) host ).interstitialAd = interstitialAd;

                // Search and themes list pass 17 and 18.
                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 17 ) );

                break;
            }
            case 18: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (CalendarThemesListActivity) host ).interstitialAd = interstitialAd;

                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 18 ) );

                break;
            }
            case 19: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (VoiceNotesAddActivity) host ).interstitialAd = interstitialAd;

                // This is the last numbered branch; only the default below can pass a literal that
                // differs from index.
                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 19 ) );

                break;
            }
            default: {
                Log.i( "Ad Loaded", "Interstitial onAdLoaded success" );

                ( (VoiceNotesEditActivity) host ).interstitialAd = interstitialAd;

                // This passes 20 even when index is some other unlisted value, so AdDismissCallback
                // gets no index above 20 or below 0 from this class.
                interstitialAd.setFullScreenContentCallback( new AdDismissCallback( this, 20 ) );
            }
        }
    }

}
