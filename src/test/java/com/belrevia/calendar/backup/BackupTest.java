/*
 * Tests the database export and import screens under Robolectric. setUp grants storage permission
 * and saves one event. backUp opens the export screen, taps its fab, and waits for the "Backup
 * done" dialog; the dialog's message holds the written file's path after a blank line. The tests
 * read that file and follow the dialog's open button to a view intent. They also restore the
 * backup through the import screen's two-step file chooser and check that a foreign workbook is
 * refused. Export and import finish on another thread, so waitFor polls while it drains the main
 * looper.
 */
package com.belrevia.calendar.backup;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.belrevia.calendar.Screens;
import com.belrevia.calendar.database.Events;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.belrevia.calendar.R;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BackupTest {

    @Before
    public void setUp() {
        // Granted up front, so the export writes without stopping to ask for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Events event = new Events();
        event.setTitle("Dentist");
        event.setEventType("1");
        event.save();
    }

    @Test
    public void backupWritesTheEntriesAndSaysWhere() throws Exception {
        backUp();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The message is split on the blank line; the part at index 1 is taken as the file's path.
        File written = new File(message.getText().toString().split("\n\n")[1]);
        assertTrue(new String(Files.readAllBytes(written.toPath()), StandardCharsets.UTF_8).contains("Dentist"));
    }

    /** "Open" hands the backup to a viewer through the app's file provider. */
    @Test
    public void openHandsTheBackupToAViewer() throws Exception {
        DbBackupActivity backup = backUp();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so the started activity is recorded before it is read.
        Screens.idle();
        Intent view = shadowOf(backup).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/vnd.ms-excel", view.getType());
        // The read-grant flag is what lets the receiving viewer open the content URI.
        assertTrue((view.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        Uri uri = view.getData();
        assertEquals("com.belrevia.calendar.com.belrevia.calendar.provider", uri.getAuthority());
        // Reading the URI through the app's own resolver shows that it resolves to the backup's
        // contents.
        try (InputStream in = backup.getContentResolver().openInputStream(uri)) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("Dentist"));
        }
    }

    @Test
    public void importOfAPickedBackupRestoresTheEntries() {
        backUp();
        // Every event is removed, so the final assertion can only pass if the import wrote the row
        // back.
        LitePal.deleteAll(Events.class);
        DbImportActivity restore = Screens.open(DbImportActivity.class);
        restore.findViewById(R.id.fab_import).performClick();
        // The chooser first lists folders. Picking "Backup/" lists that folder's files, and the
        // last entry is picked.
        pick("Backup/");
        pick(items().get(items().size() - 1));
        // The import finishes off the main thread, so the test polls until the screen closes.
        waitFor(restore::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(restore).getResultCode());
        assertEquals("Import finished", ShadowToast.getTextOfLatestToast());
        assertEquals("Dentist", LitePal.findAll(Events.class).get(0).getTitle());
    }

    @Test
    public void aBrokenFileIsNotReportedAsImported() throws Exception {
        backUp();
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        // The broken file is written next to the real backup so it appears in the same folder
        // listing.
        File folder = new File(message.getText().toString().split("\n\n")[1]).getParentFile();
        // A workbook of another program: its sheet names no table of this app.
        String workbook = "<Workbook xmlns:ss=\"urn:schemas-microsoft-com:office:spreadsheet\"><Worksheet ss:Name=\"Tasks\"/></Workbook>";
        Files.write(new File(folder, "broken.xls").toPath(), workbook.getBytes(StandardCharsets.UTF_8));
        DbImportActivity restore = Screens.open(DbImportActivity.class);
        restore.findViewById(R.id.fab_import).performClick();
        pick("Backup/");
        pick("broken.xls");
        // Stops when the screen closes or when any toast other than the export's "Backup started"
        // appears.
        waitFor(() -> restore.isFinishing() || !"Backup started".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("The backup could not be imported.", ShadowToast.getTextOfLatestToast());
        // On a failed import the screen stays open and the existing event is kept.
        assertFalse(restore.isFinishing());
        assertEquals("Dentist", LitePal.findAll(Events.class).get(0).getTitle());
    }

    /** DbBackupActivity, opened by class name as nothing in the app starts it, after its fab wrote a backup. */
    private static DbBackupActivity backUp() {
        DbBackupActivity backup = Screens.open(DbBackupActivity.class);
        backup.findViewById(R.id.fab_export).performClick();
        // This toast is shown right on the click, before the export thread has finished.
        assertEquals("Backup started", ShadowToast.getTextOfLatestToast());
        waitFor(() -> shows(ShadowDialog.getLatestDialog(), "Backup done"));
        return backup;
    }

    private static boolean shows(android.app.Dialog dialog, String text) {
        // A missing or hidden dialog counts as not showing the text; withText gives null when
        // nothing matches.
        return dialog != null && dialog.isShowing() && Screens.withText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** The entries of the file chooser shown last. */
    private static List<CharSequence> items() {
        return Arrays.asList(shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog()).getItems());
    }

    private static void pick(CharSequence entry) {
        ShadowAlertDialog chooser = shadowOf((android.app.AlertDialog) ShadowDialog.getLatestDialog());
        // The entry is clicked by its position in the latest chooser's item list; Screens.idle
        // then runs what the click posted.
        chooser.clickOnItem(items().indexOf(entry));
        Screens.idle();
    }

    /** Lets the export or import thread finish and its answer reach the main thread. */
    private static void waitFor(BooleanSupplier done) {
        // At most 500 rounds of 10 ms sleep, so roughly 5 s of sleeping plus idle time before
        // giving up.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // An interrupt is turned into a test failure instead of being swallowed.
                throw new AssertionError(e);
            }
            // Runs the main-looper messages the worker thread posted, such as toasts, dialogs and
            // finish calls.
            Screens.idle();
        }
        // Checks once more, so running out of rounds fails with "timed out".
        assertTrue("timed out", done.getAsBoolean());
    }
}
