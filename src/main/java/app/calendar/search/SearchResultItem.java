/*
 * Plain holder for one search hit: type code, row id, label, timestamp.
 */
package app.calendar.search;

public final class SearchResultItem {
    public int recordType;
    public int recordId;
    public String label;
    public long timeMillis;
}
