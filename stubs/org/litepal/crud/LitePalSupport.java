package org.litepal.crud;

import android.content.ContentValues;

import org.litepal.LitePal;

/**
 * Stand-in for the LitePal library's base class of stored models. Each subclass is one table.
 */
public class LitePalSupport {

    /**
     * Inserts this object as a new row. Null fields are left out, so their columns take the column
     * default. The new row id is written back into the id field.
     */
    public boolean save() {
        long rowId = LitePal.getDatabase().insert(Mapping.tableName(getClass()), null,
                Mapping.toValues(this));
        if (rowId == -1) return false;
        Mapping.setId(this, rowId);
        return true;
    }

    /**
     * Writes this object's fields to the row with this id. Null fields are left out, so the row
     * keeps its stored value for every String the object was not given; numbers are always written.
     */
    public int update(long id) {
        ContentValues values = Mapping.toValues(this);
        if (values.size() == 0) return 0;
        return LitePal.getDatabase().update(Mapping.tableName(getClass()), values, "id = ?",
                new String[]{String.valueOf(id)});
    }
}
