package app.holidays;

/**
 * Orders by timeMillis, earliest first. Equal times also return -1, so two holidays never compare
 * as equal.
 */
public final class TimedHoliday implements Comparable {
    public String title;
    public String description;
    public long timeMillis;

    @Override
    public int compareTo(Object o) {
        TimedHoliday otherHoliday = (TimedHoliday) o;

        if (this.timeMillis <= otherHoliday.timeMillis) {
            if (this.timeMillis < otherHoliday.timeMillis) {
                return -1;
            } else if (this.timeMillis <= otherHoliday.timeMillis) {
                return -1;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }
}
