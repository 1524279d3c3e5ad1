package com.androidapps.apptools.time;

/**
 * Stand-in for the time helper of the com.androidapps.apptools library (not served by any
 * registry). Only the member the app calls.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    /** The current wall-clock time in milliseconds. */
    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
