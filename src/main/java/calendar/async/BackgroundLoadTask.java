/*
 * Runs one of two background jobs for an owning activity, chosen by taskType. Type 0 fetches
 * current weather over HTTP for the owner's stored coordinates, then on the UI thread hands the
 * response text to the owner and caches it with a time stamp in the owner's location preferences.
 * Type 1 shows a spinner dialog, loads events in the background through the owner's static loader
 * using its search text and date range, then dismisses the dialog and builds the result list.
 * Owner fields are read on the worker thread and written from the UI callbacks.
 */
package calendar.async;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.belrevia.calendar.summary.DaySummaryActivity;
import com.belrevia.calendar.sync.GoogleSyncEventSelect;

import app.ui.widget.BaseActivity;

import app.ids3.StringResources;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * One task serves two owner kinds. taskType must match the owner's type, or the casts in each
 * callback throw ClassCastException.
 */
public final class BackgroundLoadTask extends AsyncTask {
    /**
     * 0 selects the weather fetch and 1 the event load; any other value makes the background step
     * return null and the post step do nothing.
     */
    public int taskType;
    public final Object owner;

    public BackgroundLoadTask(BaseActivity activity, int taskType) {
        this.taskType = taskType;
        this.owner = activity;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        String result = null;
        switch (this.taskType) {
            case 0:
                DaySummaryActivity daySummaryActivity = (DaySummaryActivity) this.owner;
                // The base URL is read from preferences with a fallback default; the coordinates
                // and key are appended as query values, and units=metric fixes the unit system.
                String weatherUrl = daySummaryActivity.locationPrefs.getString("weather_base_url", "https://api.openweathermap.org") + "/data/2.5/weather?lat=" + daySummaryActivity.latitudeValue + "&lon=" + daySummaryActivity.longitudeValue + "&units=metric&appid=" + daySummaryActivity.apiKey;
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(weatherUrl).openConnection();
                    httpURLConnection.setRequestProperty("content-type", "application/json;  charset=utf-8");
                    httpURLConnection.setRequestProperty("Content-Language", "en-US");
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDoOutput(false);
                    // On any status other than 200 the error stream is read instead, so the error
                    // body, not null, becomes the result.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getResponseCode() != 200 ? httpURLConnection.getErrorStream() : httpURLConnection.getInputStream()));
                    StringBuffer stringBuffer = new StringBuffer();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        stringBuffer.append(readLine);
                        // Each line break becomes a carriage return, so response lines "a" and "b"
                        // yield "a\rb\r".
                        stringBuffer.append('\r');
                    }
                    bufferedReader.close();
                    result = stringBuffer.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The connection is closed on success and on failure; on failure result stays
                    // null, and that null reaches onPostExecute.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                return result;
            case 1:
                try {
                    // Exceptions from the load are swallowed, so the task still completes and
                    // onPostExecute builds the list from whatever state loadEvents left.
                    GoogleSyncEventSelect.loadEvents((GoogleSyncEventSelect) this.owner, ((GoogleSyncEventSelect) this.owner).searchText, ((GoogleSyncEventSelect) this.owner).startYear, ((GoogleSyncEventSelect) this.owner).startMonth, ((GoogleSyncEventSelect) this.owner).startDay, ((GoogleSyncEventSelect) this.owner).endYear, ((GoogleSyncEventSelect) this.owner).endMonth, ((GoogleSyncEventSelect) this.owner).endDay);
                } catch (Exception e2) {
                }
                return null;
        }
        // Reached only for task types other than 0 and 1, with result still null.
        return result;
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object resultObject) {
        String result = (String) resultObject;
        switch (this.taskType) {
            case 0:
                DaySummaryActivity daySummaryActivity = (DaySummaryActivity) this.owner;
                // A null result from a failed fetch is passed on and stored as well.
                daySummaryActivity.showWeather(result);
                SharedPreferences.Editor edit = daySummaryActivity.locationPrefs.edit();
                edit.putString("weather_xml_data", result);
                // The time stamp records when the UI thread received the data, in epoch
                // milliseconds.
                edit.putLong("weather_xml_time_stamp", System.currentTimeMillis());
                edit.apply();
                return;
            case 1:
                super.onPostExecute((Void) resultObject);
                try {
                    // The dialog was created in onPreExecute; the null and showing checks cover
                    // the user having cancelled it, since it is made cancelable.
                    if (((GoogleSyncEventSelect) this.owner).progressDialog != null && ((GoogleSyncEventSelect) this.owner).progressDialog.isShowing()) {
                        ((GoogleSyncEventSelect) this.owner).progressDialog.dismiss();
                    }
                    // If building the list throws, the owner activity is finished.
                    GoogleSyncEventSelect.setupResultList((GoogleSyncEventSelect) this.owner);
                } catch (Exception e) {
                    e.printStackTrace();
                    ((GoogleSyncEventSelect) this.owner).finish();
                }
                return;
        }
    }

    @Override // android.os.AsyncTask
    public final void onPreExecute() {
        switch (this.taskType) {
            case 0:
                super.onPreExecute();
                return;
            case 1:
                GoogleSyncEventSelect googleSyncEventSelect = (GoogleSyncEventSelect) this.owner;
                // Built on the UI thread before doInBackground starts and kept on the owner so
                // onPostExecute can dismiss it.
                googleSyncEventSelect.progressDialog = new ProgressDialog(googleSyncEventSelect);
                googleSyncEventSelect.progressDialog.setMessage(googleSyncEventSelect.getResources().getString(StringResources.progress_dialog_loading));
                googleSyncEventSelect.progressDialog.setTitle(googleSyncEventSelect.getResources().getString(StringResources.loading_google_events_hint));
                googleSyncEventSelect.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                googleSyncEventSelect.progressDialog.show();
                // Cancelling only closes the dialog; nothing here cancels the background load.
                googleSyncEventSelect.progressDialog.setCancelable(true);
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    /**
     * Shortcut for event loading; it sets taskType to 1 so the casts in each callback match the
     * owner.
     */
    public BackgroundLoadTask(GoogleSyncEventSelect googleSyncEventSelect) {
        this(googleSyncEventSelect, 1);
    }
}
