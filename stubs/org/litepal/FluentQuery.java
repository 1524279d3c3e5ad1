/*
 * Runs the where clause kept from LitePal.where, with its ? arguments, against the model class's
 * table; findFirst asks for one row and gives null if none match, and count ignores order.
 */
package org.litepal;

import android.database.Cursor;
import android.database.DatabaseUtils;

import org.litepal.crud.Mapping;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for the LitePal library's chained query: LitePal.where(...), then order(...), then
 * find, findFirst or count for a model class.
 */
public class FluentQuery {

    private final String[] conditions;
    private String orderBy;

    FluentQuery(String[] conditions) {
        this.conditions = conditions;
    }

    public FluentQuery order(String column) {
        orderBy = column;
        return this;
    }

    public <T> List<T> find(Class<T> modelClass) {
        return query(modelClass, null);
    }

    public <T> T findFirst(Class<T> modelClass) {
        List<T> rows = query(modelClass, "1");
        return rows.isEmpty() ? null : rows.get(0);
    }

    public int count(Class<?> modelClass) {
        return (int) DatabaseUtils.queryNumEntries(LitePal.getDatabase(), Mapping.tableName(modelClass),
                selection(conditions), selectionArgs(conditions));
    }

    private <T> List<T> query(Class<T> modelClass, String limit) {
        List<T> rows = new ArrayList<>();
        try (Cursor cursor = LitePal.getDatabase().query(Mapping.tableName(modelClass), null,
                selection(conditions), selectionArgs(conditions), null, null, orderBy, limit)) {
            while (cursor.moveToNext()) rows.add(Mapping.fromCursor(modelClass, cursor));
        }
        return rows;
    }

    static String selection(String[] conditions) {
        return conditions.length > 0 ? conditions[0] : null;
    }

    static String[] selectionArgs(String[] conditions) {
        return conditions.length > 1 ? Arrays.copyOfRange(conditions, 1, conditions.length) : null;
    }
}
