/*
 * importDatabase reports the start and then runs readWorkbook on a new thread; the result or the
 * exception is posted to the main thread. readWorkbook streams the XML with a pull parser. It
 * tracks the current table, the column names taken from each worksheet's first row, the row being
 * built and the text of the open Data element, and it inserts each later row as one record. All of
 * this runs in one transaction, so a failure anywhere leaves the database as it was.
 */
package com.belrevia.calendar.backup.tasks;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Loads a spreadsheet file written by DatabaseExporter back into the app database: each worksheet
 * replaces the rows of the table it is named after, in one transaction for the whole file. The
 * work runs on its own thread; the listener is called on the main thread.
 */
public class DatabaseImporter {

    public interface ImportListener {
        void onStarted();

        void onFailed(Exception e);

        void onCompleted(String string);
    }

    private final Context context;
    private final String databaseName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DatabaseImporter(Context context, String databaseName) {
        this.context = context;
        this.databaseName = databaseName;
    }

    /**
     * Imports filePath and reports it back on completion.
     */
    public void importDatabase(final String filePath, final ImportListener listener) {
        listener.onStarted();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    readWorkbook(filePath);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCompleted(filePath);
                        }
                    });
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onFailed(e);
                        }
                    });
                }
            }
        }).start();
    }

    private void readWorkbook(String filePath) throws Exception {
        SQLiteDatabase database = SQLiteDatabase.openDatabase(
                context.getDatabasePath(databaseName).getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        // Nothing is committed unless setTransactionSuccessful runs, so an exception after some
        // tables were cleared rolls back both the deletes and the inserts.
        database.beginTransaction();
        try (InputStream in = new FileInputStream(filePath)) {
            XmlPullParser parser = Xml.newPullParser();
            // With namespaces processed, getName returns the local name, such as Worksheet,
            // without the ss prefix the exporter writes.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
            parser.setInput(in, "UTF-8");
            String table = null;
            List<String> columns = null;
            List<String> row = null;
            StringBuilder data = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    switch (parser.getName()) {
                        case "Worksheet":
                            table = parser.getAttributeValue(DatabaseExporter.NS, "Name");
                            // Resetting columns makes the first Row of each worksheet serve as its
                            // header again.
                            columns = null;
                            // The table's rows are removed before any row of the sheet is
                            // inserted, so the sheet replaces the table rather than adding to it.
                            database.delete(table, null, null);
                            break;
                        case "Row":
                            row = new ArrayList<>();
                            break;
                        case "Cell":
                            // Each Cell adds a null slot first. A Data child fills it later; an
                            // empty cell keeps the null.
                            row.add(null);
                            break;
                        case "Data":
                            data = new StringBuilder();
                            break;
                    }
                } else if (event == XmlPullParser.TEXT && data != null) {
                    // Only text inside a Data element is kept, so whitespace between tags is
                    // ignored. Text can arrive in several events and is appended until the element
                    // ends.
                    data.append(parser.getText());
                } else if (event == XmlPullParser.END_TAG) {
                    if (parser.getName().equals("Data")) {
                        // Fills the slot that the enclosing Cell added, which is the last one in
                        // the row.
                        row.set(row.size() - 1, data.toString());
                        data = null;
                    } else if (parser.getName().equals("Row")) {
                        if (columns == null) {
                            columns = row;
                        } else {
                            ContentValues values = new ContentValues();
                            // Cells pair with column names by position, and any extra cell or
                            // column is skipped. For example, columns id and title with a row of
                            // three cells give two values, and the third cell is dropped.
                            for (int i = 0; i < columns.size() && i < row.size(); i++) {
                                values.put(columns.get(i), row.get(i));
                            }
                            // Throws when the insert fails, which ends the import and rolls back
                            // the transaction.
                            database.insertOrThrow(table, null, values);
                        }
                    }
                }
            }
            database.setTransactionSuccessful();
        } finally {
            // Commits if the success flag was set above and rolls back otherwise, and the database
            // is closed either way.
            database.endTransaction();
            database.close();
        }
    }
}
