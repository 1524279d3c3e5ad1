/*
 * Groups preferences, a calendar coordinator and a reference holder in final fields so they can be
 * passed around together.
 */
package app.di;

import app.coordinator.CalendarCoordinator;

public final class DependencyBundle {
    public final AppPrefs engine;
    public final CalendarCoordinator loader;
    public final ReferenceHolder listener;

    public DependencyBundle(AppPrefs appPrefs, CalendarCoordinator calendarCoordinator, ReferenceHolder referenceHolder) {
        this.engine = appPrefs;
        this.loader = calendarCoordinator;
        this.listener = referenceHolder;
    }
}
