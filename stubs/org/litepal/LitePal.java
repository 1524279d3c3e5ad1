package org.litepal;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.util.Xml;

import org.litepal.crud.Mapping;
import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the LitePal library's entry point, over android.database.sqlite. The database name,
 * version and model classes come from assets/litepal.xml; every mapped class has its own table.
 */
public class LitePal {

    private static Context context;
    private static SQLiteDatabase database;

    /**
     * Opens the database named in litepal.xml and creates a table for each mapped class that has
     * none yet.
     */
    public static void initialize(Context context) {
        LitePal.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (database != null) database.close();
        database = null;
        getDatabase();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        if (database != null && database.isOpen()) return database;
        if (context == null) throw new IllegalStateException("LitePal.initialize was not called");
        String dbName = null;
        int version = 1;
        List<Class<?>> mapping = new ArrayList<>();
        try (InputStream in = context.getAssets().open("litepal.xml")) {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) continue;
                if (parser.getName().equals("dbname")) dbName = parser.getAttributeValue(null, "value");
                else if (parser.getName().equals("version")) version = Integer.parseInt(parser.getAttributeValue(null, "value"));
                else if (parser.getName().equals("mapping")) mapping.add(Class.forName(parser.getAttributeValue(null, "class")));
            }
        } catch (Exception e) {
            throw new IllegalStateException("Cannot read assets/litepal.xml", e);
        }
        if (!dbName.endsWith(".db")) dbName += ".db";
        database = context.openOrCreateDatabase(dbName, Context.MODE_PRIVATE, null);
        for (Class<?> modelClass : mapping) database.execSQL(Mapping.createTableSql(modelClass));
        if (database.getVersion() == 0) database.setVersion(version);
        return database;
    }

    /**
     * conditions[0] is the where clause, the rest its ? arguments.
     */
    public static FluentQuery where(String... conditions) {
        return new FluentQuery(conditions);
    }

    public static <T> T find(Class<T> modelClass, long id) {
        return where("id = ?", String.valueOf(id)).findFirst(modelClass);
    }

    public static <T> List<T> findAll(Class<T> modelClass) {
        return new FluentQuery(new String[0]).find(modelClass);
    }

    public static int count(Class<?> modelClass) {
        return (int) DatabaseUtils.queryNumEntries(getDatabase(), Mapping.tableName(modelClass));
    }

    public static int delete(Class<?> modelClass, long id) {
        return deleteAll(modelClass, "id = ?", String.valueOf(id));
    }

    /**
     * Deletes the rows matching conditions (where clause, then its ? arguments), or all rows when
     * none are given.
     */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        return getDatabase().delete(Mapping.tableName(modelClass), FluentQuery.selection(conditions),
                FluentQuery.selectionArgs(conditions));
    }
}
