package app.weather;

import java.util.Calendar;
import java.util.Date;

/**
 * One forecast entry as listed by ScreenListAdapter mode 10. The measured values are kept as the
 * text the forecast gave; the adapter parses and converts them for display.
 */
public final class WeatherItem {
    public Date date;
    /** Degrees Celsius. */
    public String temperature;
    public String description;
    /** Percent. */
    public String cloudiness;
    /** Metres per second. */
    public String windSpeed;
    /** Degrees, read by WeatherActivity.windDirection. */
    public String windDirectionDegree;
    /** Hectopascal. */
    public String pressure;
    /** Percent. */
    public String humidity;
    /** Glyph of the weather font for this entry. */
    public String iconCode;

    /**
     * Whole calendar days from the day of from to the day of this entry, so a forecast for
     * tomorrow gives 1 whatever the hour.
     */
    public long daysSince(Date from) {
        Calendar start = Calendar.getInstance();
        start.setTime(from);
        Calendar end = Calendar.getInstance();
        end.setTime(date);
        for (Calendar day : new Calendar[]{start, end}) {
            day.set(Calendar.HOUR_OF_DAY, 0);
            day.set(Calendar.MINUTE, 0);
            day.set(Calendar.SECOND, 0);
            day.set(Calendar.MILLISECOND, 0);
        }
        return Math.round((end.getTimeInMillis() - start.getTimeInMillis()) / 86400000d);
    }
}
