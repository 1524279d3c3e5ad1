/*
 * Loads the bundled holidays_data.json asset on a worker thread and saves the selected country's
 * holiday dates, names and English names into the host activity's holidayPrefs. AsyncTask fixes
 * the order: onPreExecute shows a blocking progress dialog, doInBackground calls
 * storeHolidayPrefs, and onPostExecute hands off to finishLoading, which dismisses that dialog and
 * refreshes the host. The host's selectedCountryPosition is read on the worker thread, and index
 * must name the host's real class because every method casts host by index alone. Parse and lookup
 * errors are printed rather than rethrown, so a failed load still reaches finishLoading.
 */
package app.ids3;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.calendar.listeners.ScreenListAdapter;
import com.belrevia.calendar.MainActivity;
import com.belrevia.calendar.holidays.HolidaySettingsActivity;
import com.belrevia.calendar.summary.DaySummaryActivity;
import app.holidays.CountryData;
import app.ui.widget.BaseActivity;

import java.io.InputStream;

import org.json.JSONObject;

/**
 * Reads the bundled holiday data for the selected country into the host's preferences;
 * {@code index} selects the host activity (0 main, 1 holiday settings, otherwise day summary).
 */
public final class HolidayLoaderTask extends AsyncTask<Void, Void, Void> {

    /**
     * Supplies the assets, selectedCountryPosition and holidayPrefs, and is the screen
     * finishLoading refreshes; each method casts it to the class chosen by index.
     */
    public final BaseActivity host;
    /**
     * Created in onPreExecute and dismissed in finishLoading, so finishLoading depends on
     * onPreExecute having run first.
     */
    public ProgressDialog progressDialog;
    /**
     * The typed constructors set 0, 1 or 2; every switch sends any other value down the same
     * default path as 2, the day summary screen.
     */
    public int index;

    /**
     * Lets a caller pick index directly; no check is made here, so the value must match the real
     * class of activity for the later casts to succeed.
     */
    public HolidayLoaderTask( final BaseActivity activity, final int index ) {
        this.index = index;
        host = activity;
    }

    /**
     * This and the next two constructors derive index from the parameter's static type, so the
     * casts in the later methods match the host.
     */
    public HolidayLoaderTask( final HolidaySettingsActivity holidaySettingsActivity ) {
        this( holidaySettingsActivity, 1 );
    }

    public HolidayLoaderTask( final DaySummaryActivity daySummaryActivity ) {
        this( daySummaryActivity, 2 );
    }

    public HolidayLoaderTask( final MainActivity activity ) {
        this( activity, 0 );
    }

    /**
     * Each branch does the same work against a different host class: read the whole asset as UTF-8
     * text, parse it as one JSON object, look up three keys built from the selected country code,
     * and apply the results to holidayPrefs. With selectedCountryPosition p the code is
     * countryCodes[p], so a code XX reads XX_DATE, XX_NAME and XX_ENGLISH; a position outside
     * countryCodes throws and lands in the branch's outer catch.
     */
    public void storeHolidayPrefs() {
        final String[] countryCodes = CountryData.countryCodes;
        Context context;
        String holidayNames = null;
        String holidayNamesEnglish;

        switch( index ) {
            case 0:
                try {
                    context = (MainActivity) host;
                    String responseString = null;
                    try {
                        // A failure opening or reading the asset is only printed; responseString
                        // stays null, the parse below then runs on null, and any exception there
                        // ends in the outer catch before any preference is written.
                        final InputStream inputStream = context.getAssets().open( "holidays_data.json" );
                        final byte[] bytes = new byte[ inputStream.available() ];
                        inputStream.read( bytes );
                        inputStream.close();
                        responseString = new String( bytes, "UTF-8" );
                    } catch ( final Exception e ) {
                        e.printStackTrace();
                    }

                    // The whole file is parsed afresh on every run; nothing is cached between
                    // tasks.
                    final JSONObject holidayData = new JSONObject( responseString );

                    // JSONObject.get throws when the key is missing and the cast throws when the
                    // value is not a string, so a country lacking _DATE or _NAME leaves all three
                    // preferences at their previous values.
                    final String holidayDates = (String) holidayData.get( countryCodes[ ( (MainActivity) host ).selectedCountryPosition ] + "_DATE" );

                    holidayNames = (String) holidayData.get( countryCodes[ ( (MainActivity) host ).selectedCountryPosition ] + "_NAME" );

                    String englishNames = null;
                    // Only the English lookup has its own catch: a missing _ENGLISH key or an
                    // empty value makes the English preference repeat the local names.
                    try {
                        englishNames = (String) holidayData.get( countryCodes[ ( (MainActivity) host ).selectedCountryPosition ] + "_ENGLISH" );
                        if( englishNames == null || englishNames.equalsIgnoreCase( "" ) ) {
                            holidayNamesEnglish = holidayNames;
                        } else {
                            holidayNamesEnglish = englishNames;
                        }
                    } catch ( final Exception e ) {
                        holidayNamesEnglish = holidayNames;
                    }

                    // The three strings go into one editor; apply() updates the in-memory
                    // preferences at once and writes to disk in the background, so this worker
                    // thread does not wait on storage.
                    final SharedPreferences.Editor editor = ( (MainActivity) host ).holidayPrefs.edit();
                    editor.putString( "selected_country_holiday_dates", holidayDates );
                    editor.putString( "selected_country_holiday_names", holidayNames );
                    editor.putString( "selected_country_holiday_names_english", holidayNamesEnglish );
                    editor.apply();
                } catch ( final Exception e ) {
                    e.printStackTrace();
                }
                break;
            // Same steps for HolidaySettingsActivity, except that the English fallback is decided
            // after its try block instead of inside it.
            case 1:
                try {
                    context = (HolidaySettingsActivity) host;
                    String responseString = null;
                    try {
                        final InputStream inputStream = context.getAssets().open( "holidays_data.json" );
                        final byte[] bytes = new byte[ inputStream.available() ];
                        inputStream.read( bytes );
                        inputStream.close();
                        responseString = new String( bytes, "UTF-8" );
                    } catch ( final Exception e ) {
                        e.printStackTrace();
                    }

                    final JSONObject holidayData = new JSONObject( responseString );

                    final String holidayDates = (String) holidayData.get( countryCodes[ ( (HolidaySettingsActivity) host ).selectedCountryPosition ] + "_DATE" );

                    holidayNames = (String) holidayData.get( countryCodes[ ( (HolidaySettingsActivity) host ).selectedCountryPosition ] + "_NAME" );

                    String englishNames = null;
                    // If this lookup throws, englishNames stays null and the check below picks the
                    // local names, the same result case 0 reaches through its catch.
                    try {
                        englishNames = (String) holidayData.get( countryCodes[ ( (HolidaySettingsActivity) host ).selectedCountryPosition ] + "_ENGLISH" );
                    } catch ( final Exception e ) {
                        // missing English names fall back to the local names below
                    }

                    if( englishNames == null || englishNames.equalsIgnoreCase( "" ) ) {
                        holidayNamesEnglish = holidayNames;
                    } else {
                        holidayNamesEnglish = englishNames;
                    }

                    final SharedPreferences.Editor editor = ( (HolidaySettingsActivity) host ).holidayPrefs.edit();
                    editor.putString( "selected_country_holiday_dates", holidayDates );
                    editor.putString( "selected_country_holiday_names", holidayNames );
                    editor.putString( "selected_country_holiday_names_english", holidayNamesEnglish );
                    editor.apply();
                } catch ( final Exception e ) {
                    e.printStackTrace();
                }
                break;
            // Covers 2 and any other index by casting host to DaySummaryActivity; its steps match
            // case 0.
            default:
                try {
                    context = (DaySummaryActivity) host;
                    String responseString = null;
                    try {
                        final InputStream inputStream = context.getAssets().open( "holidays_data.json" );
                        final byte[] bytes = new byte[ inputStream.available() ];
                        inputStream.read( bytes );
                        inputStream.close();
                        responseString = new String( bytes, "UTF-8" );
                    } catch ( final Exception e ) {
                        e.printStackTrace();
                    }

                    final JSONObject holidayData = new JSONObject( responseString );

                    final String holidayDates = (String) holidayData.get( countryCodes[ ( (DaySummaryActivity) host ).selectedCountryPosition ] + "_DATE" );

                    holidayNames = (String) holidayData.get( countryCodes[ ( (DaySummaryActivity) host ).selectedCountryPosition ] + "_NAME" );

                    String englishNames = null;
                    try {
                        englishNames = (String) holidayData.get( countryCodes[ ( (DaySummaryActivity) host ).selectedCountryPosition ] + "_ENGLISH" );

                        if( englishNames == null || englishNames.equalsIgnoreCase( "" ) ) {
                            holidayNamesEnglish = holidayNames;
                        } else {
                            holidayNamesEnglish = englishNames;
                        }
                    } catch ( final Exception e ) {
                        holidayNamesEnglish = holidayNames;
                    }

                    final SharedPreferences.Editor editor = ( (DaySummaryActivity) host ).holidayPrefs.edit();
                    editor.putString( "selected_country_holiday_dates", holidayDates );
                    editor.putString( "selected_country_holiday_names", holidayNames );
                    editor.putString( "selected_country_holiday_names_english", holidayNamesEnglish );
                    editor.apply();
                } catch ( final Exception e ) {
                    e.printStackTrace();
                }
        }
    }

    /**
     * Runs on AsyncTask's worker thread; the three branches make the same call because
     * storeHolidayPrefs does its own dispatch on index, and null is the only possible Void result.
     */
    @Override
    public Void doInBackground( final Void... params ) {
        switch( index ) {
            case 0:
                storeHolidayPrefs();
                return null;
            case 1:
                storeHolidayPrefs();
                return null;
            default:
                storeHolidayPrefs();
                return null;
        }
    }

    /**
     * Runs on the UI thread after doInBackground returns, so finishLoading may touch views; it
     * runs even when nothing was stored, because storeHolidayPrefs catches its own exceptions.
     */
    @Override
    public void onPostExecute( final Void result ) {
        switch( index ) {
            case 0:
                finishLoading( result );
                return;
            case 1:
                finishLoading( result );
                return;
            default:
                finishLoading( result );
        }
    }

    /**
     * Runs on the UI thread before doInBackground; the dialog is indeterminate and not cancelable,
     * so it holds the screen until finishLoading dismisses it.
     */
    @Override
    public void onPreExecute() {
        switch( index ) {
            case 0:
                // The cast only decides which class provides the dialog's context; every branch
                // shows the same loading_holidays_text message.
                this.progressDialog = new ProgressDialog( (MainActivity) this.host );
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCancelable(false);
                this.progressDialog.setMessage( this.host.getResources().getString( StringResources.loading_holidays_text ) );
                this.progressDialog.show();
                return;
            case 1:
                this.progressDialog = new ProgressDialog( (HolidaySettingsActivity) this.host );
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCancelable(false);
                this.progressDialog.setMessage( this.host.getResources().getString( StringResources.loading_holidays_text ) );
                this.progressDialog.show();
                return;
            default:
                this.progressDialog = new ProgressDialog( (DaySummaryActivity) this.host );
                this.progressDialog.setIndeterminate(true);
                this.progressDialog.setCancelable(false);
                this.progressDialog.setMessage( this.host.getResources().getString( StringResources.loading_holidays_text ) );
                this.progressDialog.show();
        }
    }

    /**
     * Each branch dismisses the dialog first and then refreshes its host; any exception is printed
     * and skips the rest of that branch.
     */
    public void finishLoading( final Void result ) {
        switch( index ) {
            case 0:
                super.onPostExecute( result );
                try {
                    // Because dismiss comes first inside the try, if it throws, the host refresh
                    // below is skipped as well.
                    this.progressDialog.dismiss();
                    ( (MainActivity) host ).loadHolidays();
                    ( (MainActivity) host ).calendarView.setOnDateChangedListener( new HomeListener( (MainActivity) host ) );
                    ( (MainActivity) host ).showTapIntro();
                    ( (MainActivity) host ).applyDarkTheme();
                } catch ( final Exception e ) {
                    e.printStackTrace();
                }
                break;
            case 1:
                super.onPostExecute( result );
                try {
                    this.progressDialog.dismiss();
                    // Here loadHolidays is static and takes the host as its argument, unlike the
                    // instance calls in the other two branches.
                    HolidaySettingsActivity.loadHolidays( (HolidaySettingsActivity) host );
                    final HolidaySettingsActivity settingsActivity = (HolidaySettingsActivity) host;
                    // A new adapter and layout manager are set on every run, replacing whatever
                    // the list held before.
                    final ScreenListAdapter adapter = new ScreenListAdapter( settingsActivity );
                    settingsActivity.recyclerView.setAdapter( adapter );
                    settingsActivity.recyclerView.setLayoutManager( new LinearLayoutManager( settingsActivity ) );
                } catch ( final Exception e ) {
                    e.printStackTrace();
                }
                break;
            // The day summary screen only reloads its holidays; no listener or list wiring happens
            // in this branch.
            default:
                super.onPostExecute( result );
                try {
                    this.progressDialog.dismiss();
                    ( (DaySummaryActivity) host ).loadHolidays();
                } catch ( final Exception e ) {
                    e.printStackTrace();
                }
        }
    }

}
