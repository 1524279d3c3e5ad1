/*
 * Records a voice note from the microphone and returns it to the caller. onCreate sets up the
 * toolbar and calls startRecording at once; startRecording builds the file path, starts the
 * MediaRecorder and begins a once-a-second timer on timerHandler. The stop button leads to
 * stopRecording, which returns the duration and path. Back, the up arrow and any recorder failure
 * lead to cancelRecording, which deletes the file. The recording flag is shared by these methods
 * and onDestroy; it tells whether the recorder has started and not yet stopped, so stop and
 * release are tried only in the matching state.
 */
package com.belrevia.calendar.voicenotes.record;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaRecorder;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import com.androidapps.apptools.text.ProductRegular;

import java.io.File;

import app.di.AppUtils;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.LayoutIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;
import app.support.ConsentController;
import app.ui.widget.BaseActivity;
import app.util.ToastUtils;
import compat.PermissionUtils;

/**
 * The voice-note recorder. VoiceNotesAddActivity and VoiceNotesEditActivity start it by class
 * name with ACTION_EDIT and request code 71. It records from the microphone into the app's files
 * folder as soon as it opens; stop hands back "recorded_duration" (whole seconds) and
 * "recorded_output_path" with RESULT_OK. Leaving any other way deletes the file and cancels.
 */
public class MusicEditActivity extends BaseActivity implements View.OnClickListener {

    public Toolbar toolbar;
    public ProductRegular timerText;
    public Button recordStopButton;
    public MediaRecorder mediaRecorder;
    /**
     * Set before the recorder is built, so cancelRecording can delete the file even when the
     * recorder fails to start.
     */
    public String outputPath;
    /**
     * An elapsedRealtime value taken at start; the on-screen timer and the returned duration both
     * measure from it, so wall-clock changes do not affect them.
     */
    public long startTime;
    public boolean recording = false;

    /**
     * Created on the main thread, so the timer updates run on the UI thread.
     */
    public final Handler timerHandler = new Handler();

    /**
     * Shows the elapsed time and reposts itself every second until one of the removeCallbacks
     * calls stops it.
     */
    public final Runnable timerUpdater = new Runnable() {
        @Override
        public void run() {
            timerText.setText(ConsentController.formatDuration(SystemClock.elapsedRealtime() - startTime));
            timerHandler.postDelayed(this, 1000);
        }
    };

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after super.onCreate but before setContentView, so the layout is inflated with the
        // voice-notes theme.
        setTheme(StyleIds.VoiceNotesTheme);
        setContentView(LayoutIds.form_music_edit);

        toolbar = findViewById(ResourceIds.tool_bar);
        timerText = findViewById(ResourceIds.record_audio_timer);
        recordStopButton = findViewById(ResourceIds.bt_record_stop);

        setSupportActionBar(toolbar);
        // If the styled title cannot be built, the plain string is used instead.
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(StringResources.record_voice_note)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.record_voice_note));
        }
        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.voice_notes_color_dark));

        recordStopButton.setOnClickListener(this);
        // Recording starts as the screen opens; there is no separate start button.
        startRecording();
    }

    /**
     * The file is named after the current time, as in VoiceNote_<millis>.m4a. A recorder that
     * cannot start shows record_error and cancels.
     */
    public final void startRecording() {
        File file = new File(getFilesDir(), "VoiceNote_" + System.currentTimeMillis() + ".m4a");
        outputPath = file.getPath();
        try {
            // The MediaRecorder calls follow its required order: source, then format, then encoder
            // and file, then prepare before start; out of order they throw.
            mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(outputPath);
            mediaRecorder.prepare();
            mediaRecorder.start();
            // Set only after start succeeds, so a failure leaves recording false and
            // cancelRecording releases the recorder without stopping it.
            recording = true;
            startTime = SystemClock.elapsedRealtime();
            timerHandler.post(timerUpdater);
        } catch (Exception e) {
            e.printStackTrace();
            ToastUtils.show(0, this, getResources().getString(StringResources.record_error));
            cancelRecording();
        }
    }

    /**
     * Stops the recorder and returns the recording to the caller.
     */
    public final void stopRecording() {
        timerHandler.removeCallbacks(timerUpdater);
        // Measured before stop, so the time stop takes is not counted; the result is truncated to
        // whole seconds, e.g. 65400 ms gives 65.
        int durationSeconds = (int) ((SystemClock.elapsedRealtime() - startTime) / 1000);
        try {
            // stop throws when the recorder has no valid audio, such as right after starting.
            mediaRecorder.stop();
        } catch (Exception e) {
            e.printStackTrace();
            // Cleared first so cancelRecording only releases the recorder instead of calling stop
            // a second time.
            recording = false;
            ToastUtils.show(0, this, getResources().getString(StringResources.record_error));
            cancelRecording();
            return;
        }
        mediaRecorder.release();
        recording = false;
        Intent result = new Intent();
        result.putExtra("recorded_duration", durationSeconds);
        result.putExtra("recorded_output_path", outputPath);
        setResult(Activity.RESULT_OK, result);
        finish();
    }

    /**
     * Drops the recording, if any, deletes its file and cancels.
     */
    public final void cancelRecording() {
        // Also reached from startRecording's failure path, where mediaRecorder exists but
        // recording is false.
        timerHandler.removeCallbacks(timerUpdater);
        if (mediaRecorder != null) {
            if (recording) {
                try {
                    mediaRecorder.stop();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mediaRecorder.release();
            mediaRecorder = null;
        }
        recording = false;
        // Runs whether or not the file was created; outputPath is set by startRecording before
        // anything can fail.
        new File(outputPath).delete();
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    @Override
    public void onClick(View v) {
        // The recording check ignores taps after the recorder has stopped or failed to start.
        if (v.getId() == ResourceIds.bt_record_stop && recording) {
            stopRecording();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            cancelRecording();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onBackPressed() {
        // super is not called; cancelRecording sets the result and finishes the activity itself.
        cancelRecording();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the timer so it no longer updates the view after destruction.
        timerHandler.removeCallbacks(timerUpdater);
        // A recorder that is still recording has not yet been released by stopRecording or
        // cancelRecording.
        if (recording) {
            mediaRecorder.release();
        }
    }
}
