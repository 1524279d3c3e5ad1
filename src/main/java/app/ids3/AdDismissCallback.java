/*
 * Runs the follow-up step after an interstitial ad closes, for one of twenty host activities
 * chosen by an integer variant. Each handler reaches its host by casting the stored load callback
 * to InterstitialAdCallback, reading its host field, and casting that to the activity class for
 * the variant. The variant and the host must match, or the cast throws ClassCastException. On
 * dismissal the host's ad reference is cleared and the host's pending navigation or exit runs. On
 * a failed show only the reference is cleared and the host stays on screen. The showed callback
 * only logs.
 */
package app.ids3;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.agenda.AgendaSettingsActivity;
import com.belrevia.calendar.agenda.AgendaViewActivity;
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
import com.belrevia.calendar.holidays.HolidaySettingsActivity;
import com.belrevia.calendar.notes.NotesAddActivity;
import com.belrevia.calendar.notes.NotesEditActivity;
import com.belrevia.calendar.reminders.ReminderAddActivity;
import com.belrevia.calendar.reminders.ReminderEditActivity;
import com.belrevia.calendar.search.CalendarSearchActivity;
import com.belrevia.calendar.themes.CalendarThemesHomeActivity;
import com.belrevia.calendar.themes.CalendarThemesListActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesAddActivity;
import com.belrevia.calendar.voicenotes.VoiceNotesEditActivity;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/**
 * One class serves every host. Each callback branches on the variant instead of using one subclass
 * per activity, so adding a host means adding a case to both switches.
 */
public final class AdDismissCallback extends FullScreenContentCallback {
    /**
     * Fixed at construction. Both callbacks switch on it, so an instance always acts for the same
     * host type.
     */
    private final int variant;
    /**
     * Used only as a route to the host activity. Both callbacks cast it to InterstitialAdCallback,
     * so any other InterstitialAdLoadCallback passed here fails at the first callback.
     */
    private final InterstitialAdLoadCallback callback;

    /**
     * variant selects the host: 0 MainActivity, 1 AgendaSettingsActivity, 2 to 19 the activities in the
     * order of the cases below. Any other value means VoiceNotesEditActivity.
     */
    public AdDismissCallback(InterstitialAdLoadCallback callback, int variant) {
        super();

        this.variant = variant;
        this.callback = callback;
    }
    
    /**
     * The Mobile Ads SDK calls this when the user closes the ad. Navigation and exits run here, so
     * they take effect only after the ad is gone, not while it covers the screen.
     */
    @Override
    public void onAdDismissedFullScreenContent() {
        switch (variant) {
            case 0:
                // Variant 0 is the main screen. What follows depends on its adShowState, read at
                // dismissal time rather than when the ad was shown.
                MainActivity activity = (MainActivity)
                        ((InterstitialAdCallback) callback).host;
                // Clearing the reference drops the spent ad, since an interstitial object serves a
                // single showing.
                activity.interstitialAd = null;
                // adShowState picks the step: 1 opens holiday settings, 3 opens the month summary,
                // and 0 opens the themes home. Any other value, such as 2, only logs.
                switch (activity.adShowState) {
                    default:
                        break;
                    case 1:
                        Intent holidaySettingsActivityIntent = new Intent(activity,
                                HolidaySettingsActivity.class);
                        // Passes the main screen's selected date so holiday settings starts from
                        // the day the user is looking at.
                        holidaySettingsActivityIntent.putExtra("selected_initial_date",
                                activity.selectedDate);
                        // Request code 23 comes back in the main screen's onActivityResult and
                        // tells this launch apart from the themes launch with code 14.
                        activity.startActivityForResult(holidaySettingsActivityIntent, 23);
                        // This case closes the drawer after starting the activity, while case 0
                        // closes it before. Either way the drawer is shut when the user returns.
                        activity.drawerLayout.closeDrawers();
                        break;
                    case 3:
                        activity.openMonthSummary();
                        break;
                    case 0:
                        activity.drawerLayout.closeDrawers();
                        Intent calendarThemesHomeActivityIntent = new Intent(activity,
                                CalendarThemesHomeActivity.class);
                        // Request code 14 marks the themes home launch for the main screen's
                        // onActivityResult.
                        activity.startActivityForResult(calendarThemesHomeActivityIntent, 14);
                        break;
                }
                // Logged for every adShowState, including the values that take no step.
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 1:
                AgendaSettingsActivity agendaSettingsActivity = (AgendaSettingsActivity)
                        ((InterstitialAdCallback) callback).host;
                agendaSettingsActivity.interstitialAd = null;
                // An explicit intent naming AgendaViewActivity, so the caller's onActivityResult
                // receives that component together with RESULT_OK.
                Intent agendaIntent = new Intent(agendaSettingsActivity, AgendaViewActivity.class);
                // The intent is returned to the caller, not started.
                agendaSettingsActivity.setResult(Activity.RESULT_OK, agendaIntent);
                // The result must be set before finish; the caller receives it only once this
                // activity finishes.
                agendaSettingsActivity.finish();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 2:
                CheckListAddActivity checkListAddActivity = (CheckListAddActivity)
                        ((InterstitialAdCallback) callback).host;
                checkListAddActivity.interstitialAd = null;
                // Clears the ad before handing control to the host's own exit method. Variants 3
                // to 6, 8 to 17, 19 and the default follow this same clear-then-exit pattern.
                checkListAddActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 3:
                CheckListEditActivity checkListEditActivity = (CheckListEditActivity)
                        ((InterstitialAdCallback) callback).host;
                checkListEditActivity.interstitialAd = null;
                checkListEditActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 4:
                AddDiaryActivity addDiaryActivity = (AddDiaryActivity)
                        ((InterstitialAdCallback) callback).host;
                addDiaryActivity.interstitialAd = null;
                // Exiting happens only here, after the ad, so the diary screen stays open while
                // the ad is up.
                addDiaryActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 5:
                AddRatingActivity addRatingActivity = (AddRatingActivity)
                        ((InterstitialAdCallback) callback).host;
                addRatingActivity.interstitialAd = null;
                addRatingActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 6:
                EditDiaryActivity editDiaryActivity = (EditDiaryActivity)
                        ((InterstitialAdCallback) callback).host;
                editDiaryActivity.interstitialAd = null;
                editDiaryActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 7:
                EditRatingActivity editRatingActivity = (EditRatingActivity)
                        ((InterstitialAdCallback) callback).host;
                editRatingActivity.interstitialAd = null;
                // Instead of exitActivity, the rating editor builds its own result carrying the
                // host's entryDate under the key entry_date.
                Intent ratingIntent = new Intent();
                ratingIntent.putExtra("entry_date", editRatingActivity.entryDate);
                // The caller gets RESULT_OK together with the edited entry date, then the editor
                // closes.
                editRatingActivity.setResult(Activity.RESULT_OK, ratingIntent);
                editRatingActivity.finish();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 8:
                AddDoodleActivity addDoodleActivity = (AddDoodleActivity)
                        ((InterstitialAdCallback) callback).host;
                addDoodleActivity.interstitialAd = null;
                addDoodleActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 9:
                EventAddActivity eventAddActivity = (EventAddActivity)
                        ((InterstitialAdCallback) callback).host;
                eventAddActivity.interstitialAd = null;
                // The event screen exits only once the ad is closed; a failed show takes the other
                // callback and leaves it open.
                eventAddActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 10:
                EventEditActivity eventEditActivity = (EventEditActivity)
                        ((InterstitialAdCallback) callback).host;
                eventEditActivity.interstitialAd = null;
                eventEditActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 11:
                HolidayAddActivity holidayAddActivity = (HolidayAddActivity)
                        ((InterstitialAdCallback) callback).host;
                holidayAddActivity.interstitialAd = null;
                holidayAddActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 12:
                HolidayEditActivity holidayEditActivity = (HolidayEditActivity)
                        ((InterstitialAdCallback) callback).host;
                holidayEditActivity.interstitialAd = null;
                holidayEditActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 13:
                NotesAddActivity notesAddActivity = (NotesAddActivity)
                        ((InterstitialAdCallback) callback).host;
                notesAddActivity.interstitialAd = null;
                notesAddActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 14:
                NotesEditActivity notesEditActivity = (NotesEditActivity)
                        ((InterstitialAdCallback) callback).host;
                notesEditActivity.interstitialAd = null;
                notesEditActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 15:
                ReminderAddActivity reminderAddActivity = (ReminderAddActivity)
                        ((InterstitialAdCallback) callback).host;
                reminderAddActivity.interstitialAd = null;
                reminderAddActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 16:
                ReminderEditActivity reminderEditActivity = (ReminderEditActivity)
                        ((InterstitialAdCallback) callback).host;
                reminderEditActivity.interstitialAd = null;
                reminderEditActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 17:
                CalendarSearchActivity calendarSearchActivity = (CalendarSearchActivity)
                        ((InterstitialAdCallback) callback).host;
                calendarSearchActivity.interstitialAd = null;
                // The search screen exits through its own exitActivity, the same as the add and
                // edit screens.
                calendarSearchActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 18:
                CalendarThemesListActivity calendarThemesListActivity =
                        (CalendarThemesListActivity)
                                ((InterstitialAdCallback) callback).host;
                calendarThemesListActivity.interstitialAd = null;
                // An empty intent, so the caller sees RESULT_OK with no extras.
                Intent calendarThemesListActivityIntent = new Intent();
                calendarThemesListActivity.setResult(Activity.RESULT_OK, calendarThemesListActivityIntent);
                // setResult comes before finish, so the result is in place when the themes list
                // closes.
                calendarThemesListActivity.finish();
                Log.d("TAG", "The ad was dismissed.");
                break;
            case 19:
                VoiceNotesAddActivity voiceNotesAddActivity = (VoiceNotesAddActivity)
                        ((InterstitialAdCallback) callback).host;
                voiceNotesAddActivity.interstitialAd = null;
                voiceNotesAddActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
                break;
            // Every value outside 0 to 19, negatives included, lands here and casts the host to
            // VoiceNotesEditActivity.
            default:
                VoiceNotesEditActivity voiceNotesEditActivity = (VoiceNotesEditActivity)
                        ((InterstitialAdCallback) callback).host;
                voiceNotesEditActivity.interstitialAd = null;
                voiceNotesEditActivity.exitActivity();
                Log.d("TAG", "The ad was dismissed.");
        }
    }
    
    /**
     * Called by the SDK when the ad cannot be displayed. Only the ad reference is cleared, so the
     * exit, result or launch that dismissal would perform is not taken and the host remains on
     * screen.
     */
    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Uses the same variant-to-host mapping as dismissal, so a mismatched variant fails here
        // as well.
        switch (variant) {
            case 0:
                MainActivity activity = (MainActivity)
                        ((InterstitialAdCallback) callback).host;
                // adShowState is not read on this path, so no holiday settings, month summary or
                // themes screen opens.
                activity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 1:
                AgendaSettingsActivity agendaSettingsActivity = (AgendaSettingsActivity)
                        ((InterstitialAdCallback) callback).host;
                // No result is set and the activity is not finished, unlike the dismissal path for
                // this host.
                agendaSettingsActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 2:
                CheckListAddActivity checkListAddActivity = (CheckListAddActivity)
                        ((InterstitialAdCallback) callback).host;
                checkListAddActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 3:
                CheckListEditActivity checkListEditActivity = (CheckListEditActivity)
                        ((InterstitialAdCallback) callback).host;
                checkListEditActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 4:
                AddDiaryActivity addDiaryActivity = (AddDiaryActivity)
                        ((InterstitialAdCallback) callback).host;
                addDiaryActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 5:
                AddRatingActivity addRatingActivity = (AddRatingActivity)
                        ((InterstitialAdCallback) callback).host;
                addRatingActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 6:
                EditDiaryActivity editDiaryActivity = (EditDiaryActivity)
                        ((InterstitialAdCallback) callback).host;
                editDiaryActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 7:
                EditRatingActivity editRatingActivity = (EditRatingActivity)
                        ((InterstitialAdCallback) callback).host;
                // No entry_date result is returned and the editor stays open.
                editRatingActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 8:
                AddDoodleActivity addDoodleActivity = (AddDoodleActivity)
                        ((InterstitialAdCallback) callback).host;
                addDoodleActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 9:
                EventAddActivity eventAddActivity = (EventAddActivity)
                        ((InterstitialAdCallback) callback).host;
                eventAddActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 10:
                EventEditActivity eventEditActivity = (EventEditActivity)
                        ((InterstitialAdCallback) callback).host;
                eventEditActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 11:
                HolidayAddActivity holidayAddActivity = (HolidayAddActivity)
                        ((InterstitialAdCallback) callback).host;
                holidayAddActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 12:
                HolidayEditActivity holidayEditActivity = (HolidayEditActivity)
                        ((InterstitialAdCallback) callback).host;
                holidayEditActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 13:
                NotesAddActivity notesAddActivity = (NotesAddActivity)
                        ((InterstitialAdCallback) callback).host;
                notesAddActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 14:
                NotesEditActivity notesEditActivity = (NotesEditActivity)
                        ((InterstitialAdCallback) callback).host;
                notesEditActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 15:
                ReminderAddActivity reminderAddActivity = (ReminderAddActivity)
                        ((InterstitialAdCallback) callback).host;
                reminderAddActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 16:
                ReminderEditActivity reminderEditActivity = (ReminderEditActivity)
                        ((InterstitialAdCallback) callback).host;
                reminderEditActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 17:
                CalendarSearchActivity calendarSearchActivity = (CalendarSearchActivity)
                        ((InterstitialAdCallback) callback).host;
                calendarSearchActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 18:
                CalendarThemesListActivity calendarThemesListActivity =
                        (CalendarThemesListActivity)
                                ((InterstitialAdCallback) callback).host;
                // The themes list keeps running with no result set.
                calendarThemesListActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            case 19:
                VoiceNotesAddActivity voiceNotesAddActivity = (VoiceNotesAddActivity)
                        ((InterstitialAdCallback) callback).host;
                voiceNotesAddActivity.interstitialAd = null;
                Log.d("TAG", "The ad failed to show.");
                break;
            // Any value outside 0 to 19 again means a VoiceNotesEditActivity host.
            default:
                VoiceNotesEditActivity voiceNotesEditActivity = (VoiceNotesEditActivity)
                        ((InterstitialAdCallback) callback).host;
                voiceNotesEditActivity.interstitialAd = null;
                // Same log text for every variant, so the log alone does not identify which host
                // failed.
                Log.d("TAG", "The ad failed to show.");
        }
    }
    
    /**
     * Logs only. The ad reference stays set while the ad is on screen and is cleared by one of the
     * two callbacks above.
     */
    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "The ad was shown.");
    }
}
