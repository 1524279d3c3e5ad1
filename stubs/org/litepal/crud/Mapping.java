package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.DatabaseUtils;

import org.litepal.annotation.Column;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

/**
 * Part of the stand-in for the LitePal library: maps a model class to its table. The table is the
 * class's simple name in lower case; every int, long or String field is a column of the same name,
 * except static fields and fields marked @Column(ignore = true). A field named id is the row id.
 */
public final class Mapping {

    private Mapping() {
    }

    public static String tableName(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /**
     * The CREATE TABLE statement for the class, with each @Column defaultValue as the column default.
     */
    public static String createTableSql(Class<?> modelClass) {
        StringBuilder sql = new StringBuilder("create table if not exists ")
                .append(tableName(modelClass)).append(" (id integer primary key autoincrement");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName())
                    .append(field.getType() == String.class ? " text" : " integer");
            Column column = field.getAnnotation(Column.class);
            if (column != null) {
                sql.append(" default ").append(DatabaseUtils.sqlEscapeString(column.defaultValue()));
            }
        }
        return sql.append(")").toString();
    }

    /**
     * The object's column values, leaving out null fields.
     */
    static ContentValues toValues(Object model) {
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(model.getClass())) {
                Object value = field.get(model);
                if (value == null) continue;
                if (value instanceof Integer) values.put(field.getName(), (Integer) value);
                else if (value instanceof Long) values.put(field.getName(), (Long) value);
                else values.put(field.getName(), (String) value);
            }
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
        return values;
    }

    static void setId(Object model, long id) {
        try {
            Field field = model.getClass().getDeclaredField("id");
            field.setAccessible(true);
            if (field.getType() == long.class) field.setLong(model, id);
            else field.setInt(model, (int) id);
        } catch (NoSuchFieldException ignored) {
            // A model without an id field only has the row id.
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * A new object of the class filled from the cursor's current row.
     */
    public static <T> T fromCursor(Class<T> modelClass, Cursor cursor) {
        try {
            java.lang.reflect.Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            T model = constructor.newInstance();
            setId(model, cursor.getLong(cursor.getColumnIndexOrThrow("id")));
            for (Field field : columns(modelClass)) {
                int index = cursor.getColumnIndex(field.getName());
                if (index == -1 || cursor.isNull(index)) continue;
                if (field.getType() == String.class) field.set(model, cursor.getString(index));
                else if (field.getType() == long.class) field.setLong(model, cursor.getLong(index));
                else field.setInt(model, cursor.getInt(index));
            }
            return model;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static List<Field> columns(Class<?> modelClass) {
        List<Field> columns = new ArrayList<>();
        for (Field field : modelClass.getDeclaredFields()) {
            if (Modifier.isStatic(field.getModifiers()) || field.getName().equalsIgnoreCase("id")) continue;
            Column column = field.getAnnotation(Column.class);
            if (column != null && column.ignore()) continue;
            Class<?> type = field.getType();
            if (type != int.class && type != long.class && type != String.class) continue;
            field.setAccessible(true);
            columns.add(field);
        }
        return columns;
    }
}
