/*
 * Single-method callback that hands its implementer one list position.
 */
package app.calendar.listeners;

public interface RefreshListener {
	void notifyChanged(int position);
}
