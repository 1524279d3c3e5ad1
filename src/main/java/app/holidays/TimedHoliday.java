package app.holidays;

/**
 * Orders by timeMillis, earliest first. Equal times return 0, so two holidays at the same time
 * compare as equal.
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
                return 0;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }
}
