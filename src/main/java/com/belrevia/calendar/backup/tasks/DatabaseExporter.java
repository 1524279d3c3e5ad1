/*
 * exportDatabase reports the start on the caller's thread and then runs writeWorkbook on a new
 * thread. writeWorkbook opens the database read-only, walks the tables that tableNames returns,
 * and writes a header row and one row per record through cell. The finished file's absolute path,
 * or any exception thrown on the way, is posted to the main thread through mainHandler, so the
 * listener never runs on the worker.
 */
package com.belrevia.calendar.backup.tasks;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Handler;
import android.os.Looper;
import android.util.Xml;

import org.xmlpull.v1.XmlSerializer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Writes every table of an app database into one spreadsheet file (SpreadsheetML, which
 * spreadsheet programs open as .xls): one worksheet per table, named after it, whose first row
 * holds the column names and each further row one record. A null value is a cell without data.
 * The work runs on its own thread; the listener is called on the main thread.
 */
public class DatabaseExporter {

    /**
     * DatabaseImporter looks up the sheet's Name attribute under this same namespace, so both must
     * use this value.
     */
    public static final String NS = "urn:schemas-microsoft-com:office:spreadsheet";

    public interface ExportListener {
        void onStarted();

        void onFailed(Exception e);

        void onCompleted(String backedUpFileName);
    }

    private final Context context;
    private final String databaseName;
    private final String exportDirectory;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public DatabaseExporter(Context context, String databaseName, String exportDirectory) {
        this.context = context;
        this.databaseName = databaseName;
        this.exportDirectory = exportDirectory;
    }

    /**
     * Exports to exportDirectory + fileName and reports the written file's path.
     */
    public void exportDatabase(final String fileName, final ExportListener listener) {
        // Runs synchronously before the worker starts, so the listener always sees onStarted
        // before either outcome.
        listener.onStarted();
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // fileName is resolved inside exportDirectory, and FileOutputStream overwrites
                    // any existing file with that name.
                    final File file = new File(exportDirectory, fileName);
                    writeWorkbook(file);
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCompleted(file.getAbsolutePath());
                        }
                    });
                } catch (final Exception e) {
                    // Any exception, from opening the database to writing the XML, ends here and
                    // is handed to the main thread.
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

    private void writeWorkbook(File file) throws Exception {
        SQLiteDatabase database = SQLiteDatabase.openDatabase(
                context.getDatabasePath(databaseName).getPath(), null, SQLiteDatabase.OPEN_READONLY);
        // The stream closes when this block ends, and the finally below closes the database even
        // when writing fails.
        try (OutputStream out = new FileOutputStream(file)) {
            XmlSerializer xml = Xml.newSerializer();
            xml.setOutput(out, "UTF-8");
            xml.startDocument("UTF-8", null);
            // Binds the ss prefix, so elements and attributes come out as ss:Workbook, ss:Name and
            // so on.
            xml.setPrefix("ss", NS);
            xml.startTag(NS, "Workbook");
            for (String table : tableNames(database)) {
                xml.startTag(NS, "Worksheet");
                xml.attribute(NS, "Name", table);
                xml.startTag(NS, "Table");
                // With null arguments the query selects every column and every row, with no filter
                // or ordering.
                Cursor cursor = database.query(table, null, null, null, null, null, null);
                try {
                    // The header row comes from the cursor's column names, so a sheet has it even
                    // when the table is empty.
                    xml.startTag(NS, "Row");
                    for (String column : cursor.getColumnNames()) {
                        cell(xml, column);
                    }
                    xml.endTag(NS, "Row");
                    while (cursor.moveToNext()) {
                        xml.startTag(NS, "Row");
                        for (int i = 0; i < cursor.getColumnCount(); i++) {
                            // Every value is written as text through getString. A null becomes an
                            // empty Cell, which keeps the later cells in their column positions.
                            cell(xml, cursor.isNull(i) ? null : cursor.getString(i));
                        }
                        xml.endTag(NS, "Row");
                    }
                } finally {
                    cursor.close();
                }
                xml.endTag(NS, "Table");
                xml.endTag(NS, "Worksheet");
            }
            xml.endTag(NS, "Workbook");
            xml.endDocument();
        } finally {
            database.close();
        }
    }

    private static void cell(XmlSerializer xml, String value) throws Exception {
        xml.startTag(NS, "Cell");
        // A Cell without a Data child marks a null, and DatabaseImporter reads it back as null.
        if (value != null) {
            xml.startTag(NS, "Data");
            xml.attribute(NS, "Type", "String");
            xml.text(value);
            xml.endTag(NS, "Data");
        }
        xml.endTag(NS, "Cell");
    }

    /**
     * The app's own tables, without SQLite's and Android's bookkeeping tables.
     */
    private static List<String> tableNames(SQLiteDatabase database) {
        List<String> names = new ArrayList<>();
        // sqlite_master holds one row per schema object, and the type parameter keeps only tables,
        // leaving out indexes, views and triggers.
        Cursor cursor = database.rawQuery("SELECT name FROM sqlite_master WHERE type = ?", new String[]{"table"});
        try {
            while (cursor.moveToNext()) {
                String name = cursor.getString(0);
                // For example, of the names events, android_metadata and sqlite_sequence, only
                // events is kept.
                if (!name.equals("android_metadata") && !name.startsWith("sqlite_")) {
                    names.add(name);
                }
            }
        } finally {
            cursor.close();
        }
        return names;
    }
}
