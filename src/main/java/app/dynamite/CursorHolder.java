/*
 * Mutable box around one Cursor reference that callers can set and read.
 */
package app.dynamite;

import android.database.Cursor;

public final class CursorHolder {
	public Cursor cursor;
}
