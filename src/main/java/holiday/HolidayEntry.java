package holiday;

/**
 * One holiday on the home calendar: the millisecond date of its day and its name. Entries sort by
 * date.
 */
public class HolidayEntry implements Comparable<HolidayEntry> {
    public long date;
    public String name;

    @Override
    public int compareTo(HolidayEntry other) {
        return Long.compare(date, other.date);
    }
}
