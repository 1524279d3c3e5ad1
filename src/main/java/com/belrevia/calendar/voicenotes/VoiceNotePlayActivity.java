/*
 * Plays one audio file, whose path comes from the "voice_path" extra. The user can pause, resume,
 * skip five seconds either way, drag the seek bar, and turn on looping. onCreate binds views and
 * listeners, creates the MediaPlayer and calls startPlayback. startPlayback prepares and starts
 * the player, then posts progressUpdater on progressHandler after 100 ms. Touching the seek bar
 * removes that callback, and it is posted again once the seek is done. onDestroy removes any
 * pending callback before it releases the player.
 */
package com.belrevia.calendar.voicenotes;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.activity.d_2;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.androidapps.apptools.text.ProductBold;
import com.androidapps.apptools.text.ProductRegular;
import com.google.android.gms.ads.AdSize;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.widget.BaseActivity;

import com.belrevia.calendar.R;

import app.dialogs.SwitchCheckedListener;

import java.io.IOException;

import app.support.ConsentController;

import app.di.AppUtils;

import ads.BannerAdLoader;

public class VoiceNotePlayActivity extends BaseActivity implements MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, View.OnClickListener {
    public String voicePath;

    public MediaPlayer mediaPlayer;
    public SeekBar seekBar;
    public ProductBold currentDurationLabel;
    public FloatingActionButton playPauseButton;
    public ProductRegular stopTimeLabel;
    public ImageView rewindButton;
    public ImageView fastForwardButton;
    public SwitchCompat repeatSwitch;

    public ConsentController progressCalculator;
    public Toolbar toolbar;

    /**
     * Created during construction on the main thread, so posted runnables run on the UI thread.
     */
    public final Handler progressHandler = new Handler();

    /**
     * Skip steps in milliseconds, used by the rewind and fast-forward buttons.
     */
    public final int fastForwardMs = 5000;
    public final int rewindMs = 5000;

    /**
     * Read by onCompletion; while false, playback stops at the end of the clip.
     */
    public boolean repeatEnabled = false;

    /**
     * Posted with a 100 ms delay by startPlayback and onStopTrackingTouch, and removed by
     * onStartTrackingTouch and onDestroy.
     */
    public final d_2 progressUpdater = new d_2(24, this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The theme is set before setContentView so the inflated views use the voice notes style.
        setTheme(R.style.VoiceNotesTheme);
        setContentView(R.layout.form_voice_note_play);

        currentDurationLabel = findViewById(R.id.tv_current_duration);
        toolbar = findViewById(R.id.tool_bar);
        repeatSwitch = findViewById(R.id.switch_repeat);
        seekBar = findViewById(R.id.sb_play_voice);
        playPauseButton = findViewById(R.id.fab_pause_play);
        stopTimeLabel = findViewById(R.id.tv_stop_time);
        rewindButton = findViewById(R.id.iv_rewind);
        fastForwardButton = findViewById(R.id.iv_fast_forward);

        setSupportActionBar(toolbar);

        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(this, getResources().getString(R.string.play_voice_note)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(R.string.play_voice_note));
        }

        getSupportActionBar().show();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        getSupportActionBar().setHomeAsUpIndicator(R.drawable.ic_action_back);

        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.voice_notes_color_dark));
        repeatSwitch.setOnCheckedChangeListener(new SwitchCheckedListener(8, this));


        progressCalculator = new ConsentController();

        voicePath = getIntent().getStringExtra("voice_path");

        // The player and voicePath must exist before startPlayback, which uses both, along with
        // the views found above.
        mediaPlayer = new MediaPlayer();

        seekBar.setOnSeekBarChangeListener(this);
        mediaPlayer.setOnCompletionListener(this);

        startPlayback();
        playPauseButton.setOnClickListener(this);
        fastForwardButton.setOnClickListener(this);
        rewindButton.setOnClickListener(this);

        SharedPreferences adPrefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);

        // A missing elite flag reads as false, so the banner is shown by default.
        if(!adPrefs.getBoolean("is_calendar_elite", false)){
            try {
                LinearLayout linearLayout = findViewById(R.id.ll_banner_ad);
                Context context = getApplicationContext();

                AdSize adSize;
                try {
                    Display display1 = getWindowManager().getDefaultDisplay();

                    DisplayMetrics outMetrics = new DisplayMetrics ();
                    display1.getMetrics(outMetrics);

                    float density  = outMetrics.density;

                    float adWidthPixels = outMetrics.widthPixels;

                    // Pixel width divided by density gives the width in dp. For example, 1080 px
                    // at density 2.625 gives 411 dp.
                    int adWidth = (int) (adWidthPixels/density);
                    adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

                } catch (Exception e) {
                    adSize = AdSize.SMART_BANNER;
                }

                BannerAdLoader.load(context, linearLayout, adSize);
            } catch (Exception e) {
                e.printStackTrace();
                LinearLayout linearLayout = findViewById(R.id.ll_banner_ad);
                linearLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // Reusable method to start voice playback
    public final void startPlayback() {
        // Failures are logged, reported to the user and close the screen, with no update
        // scheduled.
        try {
            playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_48));
            // reset() returns the player to idle so setDataSource is allowed again, for example
            // when repeat replays the clip after it completes.
            mediaPlayer.reset();
            mediaPlayer.setDataSource(voicePath);
            // prepare() blocks until the file is ready; a null or unreadable path lands in one of
            // the catches below.
            mediaPlayer.prepare();
            mediaPlayer.start(); // This starts playing the voice
            seekBar.setProgress(0);
            // The bar works as a 0 to 100 percent scale, which onStopTrackingTouch relies on when
            // it converts back to milliseconds.
            seekBar.setMax(100);
            progressHandler.postDelayed(progressUpdater, 100);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            onPlaybackFailed();
        } catch (IllegalStateException e) {
            e.printStackTrace();
            onPlaybackFailed();
        } catch (NullPointerException e) {
            e.printStackTrace();
            onPlaybackFailed();
        } catch (IOException e) {
            e.printStackTrace();
            onPlaybackFailed();
        }
    }

    /**
     * Shows the play icon, tells the user that playback failed, and closes the screen, so
     * onDestroy then releases the player.
     */
    private void onPlaybackFailed() {
        playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_48));
        Toast.makeText(this, getResources().getString(R.string.voice_play_failed_hint), Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab_pause_play) {
            // The pause icon is shown while playing and the play icon while paused.
            if (mediaPlayer.isPlaying()) {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                    playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_48));
                }
            } else {
                if (mediaPlayer != null) {
                    mediaPlayer.start();
                    playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_pause_48));
                }
            }
        }
        if (v.getId() == R.id.iv_rewind) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            // For example, at 3000 ms the target is -2000, which is below zero, so playback seeks
            // to the start instead.
            int rewindPosition = currentPosition - rewindMs;
            if (rewindPosition >= 0) {
                mediaPlayer.seekTo(rewindPosition);
            } else {
                mediaPlayer.seekTo(0);
            }
        }
        if (v.getId() == R.id.iv_fast_forward) {
            int currentPosition = mediaPlayer.getCurrentPosition();
            int fastForwardPosition = currentPosition + fastForwardMs;
            // For example, at 58000 ms in a 60000 ms clip the target 63000 is past the end, so
            // playback seeks to the end instead.
            if (fastForwardPosition <= mediaPlayer.getDuration()) {
                mediaPlayer.seekTo(fastForwardPosition);
            } else {
                mediaPlayer.seekTo(mediaPlayer.getDuration());
            }
        }
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        // With repeat on, startPlayback switches the icon back to pause and plays from the start.
        playPauseButton.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play_48));
        if (repeatEnabled) {
            startPlayback();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // The pending update is removed before release so it cannot run against a released player.
        progressHandler.removeCallbacks(progressUpdater);
        mediaPlayer.release();
    }

    /**
     * Left empty, so seeking happens only when the drag ends.
     */
    @Override
    public final void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
        // No scheduled update runs while the user is dragging.
        progressHandler.removeCallbacks(progressUpdater);
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        // The callback is removed again before it is reposted, so at most one update is pending.
        progressHandler.removeCallbacks(progressUpdater);
        int totalDuration = mediaPlayer.getDuration();
        // Map the seek bar percentage onto whole seconds of the clip, in milliseconds
        int progress = (int) (seekBar.getProgress() / 100.0 * (totalDuration / 1000)) * 1000;
        mediaPlayer.seekTo(progress);

        // Updates resume 100 ms after the seek, the same delay startPlayback uses.
        progressHandler.postDelayed(progressUpdater, 100);
    }
}
