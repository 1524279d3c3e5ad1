package calendar.async;

import android.app.ProgressDialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.appcompat.widget.v_2;

import com.belrevia.calendar.summary.DaySummaryActivity;
import com.belrevia.calendar.sync.GoogleSyncEventSelect;
import com.google.android.gms.ads.internal.zzs;
import com.google.android.gms.internal.ads.lf;
import com.google.android.gms.internal.ads.lu;
import com.google.android.gms.internal.ads.m8_2;
import com.google.android.gms.internal.ads.me1;
import com.google.android.gms.internal.ads.n8_2;

import app.ui.widget.BaseActivity;

import app.ids3.StringResources;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * One task serves three owner kinds. taskType must match the owner's type, or the casts in each
 * callback throw ClassCastException.
 */
public final class BackgroundLoadTask extends AsyncTask {
    public int taskType;
    public final Object owner;

    public BackgroundLoadTask(BaseActivity activity, int i) {
        this.taskType = i;
        this.owner = activity;
    }

    @Override // android.os.AsyncTask
    public final Object doInBackground(Object[] params) {
        String str = null;
        // Case 0 fetches weather and returns the response body, or null if any exception occurs.
        switch (this.taskType) {
            case 0:
                DaySummaryActivity daySummaryActivity = (DaySummaryActivity) this.owner;
                String str2 = "https://api.openweathermap.org/data/2.5/weather?lat=" + daySummaryActivity.latitudeValue + "&lon=" + daySummaryActivity.longitudeValue + "&units=metric&appid=" + daySummaryActivity.apiKey;
                HttpURLConnection httpURLConnection = null;
                try {
                    httpURLConnection = (HttpURLConnection) new URL(str2).openConnection();
                    httpURLConnection.setRequestProperty("content-type", "application/json;  charset=utf-8");
                    httpURLConnection.setRequestProperty("Content-Language", "en-US");
                    httpURLConnection.setUseCaches(false);
                    httpURLConnection.setDoInput(true);
                    httpURLConnection.setDoOutput(false);
                    // A non-200 response is read from the error stream, so error text comes back
                    // as the result. If that stream is null, the catch path returns null.
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(httpURLConnection.getResponseCode() != 200 ? httpURLConnection.getErrorStream() : httpURLConnection.getInputStream()));
                    StringBuffer stringBuffer = new StringBuffer();
                    while (true) {
                        String readLine = bufferedReader.readLine();
                        if (readLine == null) {
                            break;
                        }
                        stringBuffer.append(readLine);
                        // Every line gets a trailing '\r', so lines "a" and "b" become "a\rb\r".
                        stringBuffer.append('\r');
                    }
                    bufferedReader.close();
                    str = stringBuffer.toString();
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs on both success and failure, so the connection is always released.
                    if (httpURLConnection != null) {
                        httpURLConnection.disconnect();
                    }
                }
                return str;
            case 1:
                // Case 1 swallows load failures; its result is always null.
                try {
                    GoogleSyncEventSelect.loadEvents((GoogleSyncEventSelect) this.owner, ((GoogleSyncEventSelect) this.owner).searchText, ((GoogleSyncEventSelect) this.owner).startYear, ((GoogleSyncEventSelect) this.owner).startMonth, ((GoogleSyncEventSelect) this.owner).startDay, ((GoogleSyncEventSelect) this.owner).endYear, ((GoogleSyncEventSelect) this.owner).endMonth, ((GoogleSyncEventSelect) this.owner).endDay);
                } catch (Exception e2) {
                }
                return null;
            default:
                // Waits at most 1000 ms. On timeout, interruption or failure the exception is
                // logged and the field keeps its previous value.
                try {
                    ((zzs) this.owner).D = (m8_2) ((zzs) this.owner).y.get(1000L, TimeUnit.MILLISECONDS);
                } catch (InterruptedException | ExecutionException e3) {
                    lu.zzk("", e3);
                } catch (TimeoutException e4) {
                    lu.zzk("", e4);
                }
                zzs zzsVar = (zzs) this.owner;
                Uri.Builder builder = new Uri.Builder();
                builder.scheme("https://").appendEncodedPath((String) lf.d.k());
                v_2 v_2Var = zzsVar.A;
                builder.appendQueryParameter("query", (String) v_2Var.z);
                builder.appendQueryParameter("pubId", (String) v_2Var.x);
                builder.appendQueryParameter("mappver", (String) v_2Var.B);
                Map y = (Map) v_2Var.y;
                // Every map entry becomes an extra query parameter after the three fixed ones.
                for (String str3 : (Set<String>) y.keySet()) {
                    builder.appendQueryParameter(str3, (String) y.get(str3));
                }
                Uri build = builder.build();
                m8_2 m8_2Var = zzsVar.D;
                // The URI is only rewritten when that value is set. A processing failure is logged
                // and the unmodified URI is kept.
                if (m8_2Var != null) {
                    try {
                        build = m8_2.c(build, m8_2Var.b.zzg(zzsVar.z));
                    } catch (n8_2 e5) {
                        lu.zzk("Unable to process ad data", e5);
                    }
                }
                return me1.k(zzsVar.zzq(), "#", build.getEncodedQuery());
        }
    }

    @Override // android.os.AsyncTask
    public final void onPostExecute(Object obj) {
        String str = (String) obj;
        // Case 0 shows the result and caches it with the current time, even when it is null.
        switch (this.taskType) {
            case 0:
                DaySummaryActivity daySummaryActivity = (DaySummaryActivity) this.owner;
                daySummaryActivity.showWeather(str);
                SharedPreferences.Editor edit = daySummaryActivity.locationPrefs.edit();
                edit.putString("weather_xml_data", str);
                edit.putLong("weather_xml_time_stamp", System.currentTimeMillis());
                edit.apply();
                return;
            case 1:
                // Case 1 always produces null, so the cast to Void cannot fail.
                super.onPostExecute((Void) obj);
                try {
                    if (((GoogleSyncEventSelect) this.owner).progressDialog != null && ((GoogleSyncEventSelect) this.owner).progressDialog.isShowing()) {
                        ((GoogleSyncEventSelect) this.owner).progressDialog.dismiss();
                    }
                    GoogleSyncEventSelect.setupResultList((GoogleSyncEventSelect) this.owner);
                } catch (Exception e) {
                    // If dismissing the dialog or building the list throws, the activity is
                    // closed.
                    e.printStackTrace();
                    ((GoogleSyncEventSelect) this.owner).finish();
                }
                return;
            default:
                // Loads only when both the view and the result exist; a null result does nothing.
                if (((zzs) this.owner).B != null && str != null) {
                    ((zzs) this.owner).B.loadUrl(str);
                    return;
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
                // A new dialog is made per run. onPostExecute dismisses it only while it is still
                // showing.
                googleSyncEventSelect.progressDialog = new ProgressDialog(googleSyncEventSelect);
                googleSyncEventSelect.progressDialog.setMessage(googleSyncEventSelect.getResources().getString(StringResources.progress_dialog_loading));
                googleSyncEventSelect.progressDialog.setTitle(googleSyncEventSelect.getResources().getString(StringResources.loading_google_events_hint));
                googleSyncEventSelect.progressDialog.setProgressStyle(0);
                googleSyncEventSelect.progressDialog.show();
                // Cancelling the dialog does not stop the task; result setup still runs
                // afterwards.
                googleSyncEventSelect.progressDialog.setCancelable(true);
                return;
            default:
                super.onPreExecute();
                return;
        }
    }

    public BackgroundLoadTask(zzs zzsVar) {
        // Type 2, like any other type besides 0 and 1, takes the default branches.
        this.taskType = 2;
        this.owner = zzsVar;
    }

    public BackgroundLoadTask(GoogleSyncEventSelect googleSyncEventSelect) {
        // Type 1 selects the event-loading branches.
        this(googleSyncEventSelect, 1);
    }
}
