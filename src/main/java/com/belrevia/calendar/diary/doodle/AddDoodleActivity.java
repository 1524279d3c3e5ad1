/*
 * Lets the user draw a doodle for a diary date and store it as an image plus a Diary row. onCreate
 * reads the entry date from the intent, sets up the toolbar and the draw-view and clear-button
 * listeners, and starts an interstitial load for users who are not flagged elite. Menu actions
 * move drawView.e0 within the bounds of d0's size for undo and redo, open paint, tool and mode
 * dialogs, or save. Saving writes the view's drawing cache to a new file, records its path in a
 * Diary row, and then either shows the interstitial or calls exitActivity. undoItem and redoItem
 * exist only after onCreateOptionsMenu, so updateUndoRedoIcons depends on that having run.
 */
package com.belrevia.calendar.diary.doodle;

import compat.PermissionUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;

import app.agenda.AdInitializationListener;
import app.di.AppUtils;
import app.di.DateUtils;
import app.ids3.ColorResources;
import app.ids3.DrawableIds;
import app.ids3.InterstitialAdCallback;
import app.ids3.LayoutIds;
import app.ids3.MenuIds;
import app.ids3.ResourceIds;
import app.ids3.StringResources;
import app.ids3.StyleIds;
import app.doodle.DoodleCallback;
import app.ui.widget.ActionClickListener;
import app.ui.widget.BaseActivity;

import com.belrevia.calendar.database.Diary;
import com.belrevia.calendar.diary.DiaryDetailActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.salario.drawview.views.DrawView;

import callbacks.ChoiceCallback;

import drawing.ChoiceDialog;
import drawing.DrawAttribsDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.Calendar;
import java.util.GregorianCalendar;

public class AddDoodleActivity extends BaseActivity {

    public Toolbar toolbar;
    public DrawView drawView;
    public FloatingActionButton fabClear;
    public MenuItem undoItem;
    public MenuItem redoItem;

    /**
     * Stays null for elite users; the save action shows it only when it is non-null and otherwise
     * leaves through exitActivity.
     */
    public InterstitialAd interstitialAd;
    public SharedPreferences prefs;
    public GregorianCalendar calendar;
    /**
     * Millisecond timestamp of the diary day, stamped on the saved Diary and handed back when
     * leaving.
     */
    public long entryDate;
    /**
     * Set only after the image file has been written successfully.
     */
    public String canvasPath;
    public static final int DEFAULT_FLAG = 0;

    /**
     * Picks one of two exits by the is_from_home extra, which counts as false when absent.
     */
    public final void exitActivity() {
        if (getIntent().getBooleanExtra("is_from_home", false)) {
            // came from calendar home page
            Intent i = new Intent(AddDoodleActivity.this, DiaryDetailActivity.class);
            i.putExtra("entry_date", entryDate);
            i.putExtra("is_first_entry", false);
            // CLEAR_TOP brings an existing DiaryDetailActivity in the task to the front and
            // removes the activities above it, including this one.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
            finish();
        } else {
            // return the entry date to the caller
            Intent returnIntent = new Intent();
            returnIntent.putExtra("entry_date", entryDate);
            // RESULT_OK carries the entry date back to whichever activity started this one for a
            // result.
            setResult(Activity.RESULT_OK, returnIntent);
            finish();
        }
    }

    /**
     * Undo needs e0 above 0 and more than one element in d0; redo needs e0 below d0's last index.
     * Example: with d0 of size 3 and e0 = 2, undo is enabled and redo disabled because 2 < 2
     * fails; after one undo e0 = 1 and both become enabled.
     */
    public final void updateUndoRedoIcons() {
        // Set undo toolbar item based on whether undo is available.
        boolean canUndo = drawView.e0 > 0 && drawView.d0.size() > 1;
        if (!canUndo) {
            undoItem.setEnabled(false);
            undoItem.setIcon(DrawableIds.ic_action_content_undo_disabled);
        } else {
            undoItem.setEnabled(true);
            undoItem.setIcon(DrawableIds.ic_action_content_undo);
        }
        // Set redo toolbar item based on whether redo is available.
        boolean canRedo = drawView.e0 < drawView.d0.size() - 1;
        if (!canRedo) {
            redoItem.setEnabled(false);
            redoItem.setIcon(DrawableIds.ic_action_content_redo_disabled);
        } else {
            redoItem.setEnabled(true);
            redoItem.setIcon(DrawableIds.ic_action_content_redo);
        }
    }

    /**
     * Names the file from the current clock, e.g. Doodle_12345.jpg for 12345 ms, in the app's
     * external Pictures directory when storage is mounted, else in filesDir/Pictures.
     */
    public final String newImagePath() {
        String filename = "Doodle_" + System.currentTimeMillis() + ".jpg";
        File file;
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            file = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), filename);
        } else {
            file = new File(getFilesDir() + "/" + Environment.DIRECTORY_PICTURES, filename);
        }
        File parent = file.getParentFile();
        // Missing folders are created here because createNewFile in the save action does not
        // create parent directories.
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        // Only the path string is returned; the file itself is created later by the save action.
        return String.valueOf(file);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTheme(StyleIds.DiaryTheme);
        setContentView(LayoutIds.form_diary_doodle_add);

        drawView = findViewById(ResourceIds.draw_view);
        toolbar = findViewById(ResourceIds.tool_bar);
        fabClear = findViewById(ResourceIds.fab_clear);

        prefs = getSharedPreferences("dgCalendarAdPrefsFile", Context.MODE_PRIVATE);
        calendar = new GregorianCalendar();
        // Without an entry_date extra the date comes from DateUtils.toMillis with today's year,
        // zero-based Calendar.MONTH and day of month.
        entryDate = getIntent().getLongExtra("entry_date", DateUtils.toMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE)));
        calendar.setTimeInMillis(entryDate);

        setSupportActionBar(toolbar);
        // If getStyledTitle throws for any reason, the plain title string is used instead.
        try {
            getSupportActionBar().setTitle(AppUtils.getStyledTitle(AddDoodleActivity.this, getResources().getString(StringResources.add_a_doodle_text)));
        } catch (Exception e) {
            getSupportActionBar().setTitle(getResources().getString(StringResources.add_a_doodle_text));
        }
        getSupportActionBar().setDisplayShowHomeEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(DrawableIds.ic_action_back);
        toolbar.setTitleTextColor(Color.WHITE);
        getWindow().setStatusBarColor(PermissionUtils.getColor(this, ColorResources.indigo_dark));

        drawView.setOnDrawViewListener(new DoodleCallback(this));
        fabClear.setOnClickListener(new ActionClickListener(6, this));

        // The is_calendar_elite flag in dgCalendarAdPrefsFile decides whether an interstitial is
        // requested; it defaults to false, so ads load unless the flag is set.
        if (!prefs.getBoolean("is_calendar_elite", false)) {
            try {
                InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", new AdRequest.Builder().build(), new InterstitialAdCallback(this, 8));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            interstitialAd = null;
        }
        // The Mobile Ads SDK is initialized for every user, elite or not.
        MobileAds.initialize(this, new AdInitializationListener(7));
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.menu_doodle_save, menu);
        // Relies on menu_doodle_save listing undo first and redo second; these are the items
        // updateUndoRedoIcons toggles.
        undoItem = menu.getItem(0);
        redoItem = menu.getItem(1);
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // Each action is tested with its own if rather than else-if, and every path ends in
        // super.onOptionsItemSelected, whose result is returned.
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }

        if (id == ResourceIds.action_undo) {
            // Uses the same condition as updateUndoRedoIcons, so the action runs only when its
            // icon is enabled.
            boolean isUndoable = drawView.e0 > 0 && drawView.d0.size() > 1;
            if (isUndoable) {
                // step back one move in the draw history
                if (drawView.e0 > -1 && drawView.d0.size() > 0) {
                    drawView.e0--;
                    drawView.f0 = -1;
                }
                // The view is redrawn with the new e0 before the icons are refreshed against it.
                drawView.invalidate();
                updateUndoRedoIcons();
            }
        }

        if (id == ResourceIds.action_redo) {
            boolean isRedoable = drawView.e0 < drawView.d0.size() - 1;
            if (isRedoable) {
                // step forward one move in the draw history
                if (drawView.e0 <= drawView.d0.size() - 1) {
                    drawView.e0++;
                    drawView.f0 = -1;
                }
                drawView.invalidate();
                updateUndoRedoIcons();
            }
        }

        if (id == ResourceIds.action_draw_attrs) {
            DrawAttribsDialog dlg = new DrawAttribsDialog();
            // The dialog opens with the view's current paint parameters as its starting values.
            dlg.currentPaintParams = drawView.getCurrentPaintParams();
            //show dialog to change the paint attributes
            dlg.listener = new ChoiceCallback(this);
            dlg.show(getSupportFragmentManager(), "drawAttribs");
        }

        if (id == ResourceIds.action_draw_tool) {
            //show dialog to pick the draw tool
            ChoiceDialog dlg = ChoiceDialog.newInstance("Select a draw tool", "PEN", "LINE", "ARROW", "RECTANGLE", "CIRCLE", "ELLIPSE");
            dlg.listener = new ChoiceCallback(this);
            dlg.show(getSupportFragmentManager(), "choiceDialog");
        }

        if (id == ResourceIds.action_draw_mode) {
            //show dialog to pick the draw mode
            ChoiceDialog dlg = ChoiceDialog.newInstance("Select a draw mode", "DRAW", "ERASER");
            dlg.listener = new DoodleCallback(this);
            dlg.show(getSupportFragmentManager(), "choiceDialog");
        }

        if (id == ResourceIds.action_draw_save) {
            //save current drawing
            drawView.setDrawingCacheEnabled(true);
            drawView.setDrawingCacheEnabled(true);
            // The bitmap is the view as rendered at its current size.
            Bitmap screen = drawView.getDrawingCache();

            try {
                File expfile = new File(newImagePath());
                expfile.createNewFile();
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                // PNG is lossless, so the quality argument 0 does not change the output.
                screen.compress(Bitmap.CompressFormat.PNG,0, bos);
                byte[] byteinbytes = bos.toByteArray();
                FileOutputStream fos = new FileOutputStream(expfile);
                try {
                    fos.write(byteinbytes);
                    fos.flush();
                } finally {
                    // The stream is closed in finally even when write or flush throws.
                    fos.close();
                }
                canvasPath = expfile.getPath();
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while creating or writing the file returns here before a Diary row
                // is saved, and the activity stays open.
                return true;
            }

            // The row gets the diary day as entryDate, the save moment as currentTime, empty
            // notes, rating 0, type 2 and the image path.
            Diary diaryEntry = new Diary();
            diaryEntry.setEntryDate(entryDate);
            diaryEntry.setCurrentTime(System.currentTimeMillis());
            diaryEntry.setCanvasPath(canvasPath);
            diaryEntry.setNotes("");
            diaryEntry.setRating(0);
            diaryEntry.setDairyType(2);
            diaryEntry.save();
            // When an interstitial is present it is shown here instead of calling exitActivity.
            if (interstitialAd != null) {
                interstitialAd.show(this);
            } else {
                exitActivity();
            }
        }

        return super.onOptionsItemSelected(item);
    }
}
