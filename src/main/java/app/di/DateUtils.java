package app.di;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AlertDialog;

import java.text.DateFormatSymbols;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * Date helpers shared by the screens, lists and receivers. A "date" is the local midnight that
 * starts the day, so values stored from a date picker compare equal to it. Months are 0-based.
 * Also holds the unit conversions of the weather list.
 */
public final class DateUtils {

    private DateUtils() {
    }

    /** Local midnight of the given day. */
    public static long toMillis(int year, int month, int day) {
        return new GregorianCalendar(year, month, day).getTimeInMillis();
    }

    public static long now() {
        return System.currentTimeMillis();
    }

    /** Local midnight of today. */
    public static long getTodayMillis() {
        Calendar calendar = Calendar.getInstance();
        return toMillis(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));
    }

    public static Calendar toCalendar(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        return calendar;
    }

    public static int getYear(long millis) {
        return toCalendar(millis).get(Calendar.YEAR);
    }

    public static int getMonth(long millis) {
        return toCalendar(millis).get(Calendar.MONTH);
    }

    public static int getDayOfMonth(long millis) {
        return toCalendar(millis).get(Calendar.DAY_OF_MONTH);
    }

    private static String format(String pattern, long millis) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /** For example "17 Mar 2025". */
    public static String formatDate(long millis) {
        return format("dd MMM yyyy", millis);
    }

    public static String formatDate(int year, int month, int day) {
        return formatDate(toMillis(year, month, day));
    }

    /** For example "02:30 PM". */
    public static String formatTime(long millis) {
        return format("hh:mm a", millis);
    }

    public static String formatTime(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return formatTime(calendar.getTimeInMillis());
    }

    /** The time without its AM/PM marker, for example "02:30"; see formatAmPm. */
    public static String formatHour(long millis) {
        return format("hh:mm", millis);
    }

    public static String formatAmPm(long millis) {
        return format("a", millis);
    }

    public static String formatDateTime(long millis) {
        return formatDate(millis) + " " + formatTime(millis);
    }

    /** The current time, for example "02:30 PM". */
    public static String getCurrentTime() {
        return formatTime(now());
    }

    /** The day of the month, for example "07". */
    public static String formatDay(long millis) {
        return format("dd", millis);
    }

    /** For example "Monday". */
    public static String formatWeekday(long millis) {
        return format("EEEE", millis);
    }

    /** For example "Mar". */
    public static String formatMonth(long millis) {
        return format("MMM", millis);
    }

    /** For example "March". */
    public static String formatMonthName(long millis) {
        return format("MMMM", millis);
    }

    public static String formatYear(long millis) {
        return format("yyyy", millis);
    }

    /** The full name of a 0-based month. */
    public static String getMonthName(int month) {
        return new DateFormatSymbols(Locale.getDefault()).getMonths()[month];
    }

    /** A dialog with a title, a message and one button that closes it. */
    public static void showDialog(Context context, String title, String message, String button) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(button, null)
                .show();
    }

    /** Celsius to the unit in preference "unit" ("°C", "°F" or "K"). */
    public static float convertTemperature(float celsius, SharedPreferences prefs) {
        String unit = prefs.getString("unit", "°C");
        if ("°F".equals(unit)) {
            return celsius * 9f / 5f + 32f;
        }
        if ("K".equals(unit)) {
            return celsius + 273.15f;
        }
        return celsius;
    }

    /** Metres per second to the unit in preference "speedUnit"; "bft" gives the Beaufort number. */
    public static double convertWindSpeed(double metresPerSecond, SharedPreferences prefs) {
        switch (prefs.getString("speedUnit", "m/s")) {
            case "kph":
                return metresPerSecond * 3.6;
            case "mph":
                return metresPerSecond * 2.23693629;
            case "kn":
                return metresPerSecond * 1.94384449;
            case "bft":
                return Math.round(Math.cbrt(Math.pow(metresPerSecond / 0.836, 2)));
            default:
                return metresPerSecond;
        }
    }

    /** Hectopascals to the unit in preference "pressureUnit". */
    public static double convertPressure(float hectopascals, SharedPreferences prefs) {
        switch (prefs.getString("pressureUnit", "hPa")) {
            case "kPa":
                return hectopascals / 10.0;
            case "mm Hg":
                return hectopascals * 0.750061561;
            case "in Hg":
                return hectopascals * 0.0295299830714;
            default:
                return hectopascals;
        }
    }

    /** The cloud cover in percent, appended to the weather description. */
    public static String formatCloudCover(double cloudiness, SharedPreferences prefs) {
        return " (" + new DecimalFormat("#").format(cloudiness) + "%)";
    }

    private static final String[] BEAUFORT_NAMES = {"Calm", "Light air", "Light breeze",
            "Gentle breeze", "Moderate breeze", "Fresh breeze", "Strong breeze", "High wind",
            "Gale", "Strong gale", "Storm", "Violent storm", "Hurricane"};

    /** The name of a Beaufort number; 12 and above are hurricane force. */
    public static String beaufortScale(int beaufort) {
        return BEAUFORT_NAMES[Math.max(0, Math.min(beaufort, BEAUFORT_NAMES.length - 1))];
    }
}
