/*
 * Static integer identifiers for XML resources, held as non-final fields of an abstract class that
 * is used without instances.
 */
package app.ids3;

public abstract class XmlIds {
    public static int backup_rules = 2132017152;
    public static int data_extraction_rules = 2132017153;
    public static int provider_paths = 2132017155;
    public static int weather_setting_prefs = 2132017156;
    public static int widget_info_calendar = 2132017157;
}
