/*
 * Declares integer identifiers for menu resources as static fields of an abstract class that is
 * used only through its static members. The fields are not final, so the compiler does not inline
 * them and any code may reassign them.
 */
package app.ids3;

public abstract class MenuIds {
    /**
     * Each value is distinct from every other field in this class.
     */
    public static int edit_options = 2131623936;
    public static int menu_add_checklist = 2131623937;
    public static int menu_agenda_setting = 2131623938;
    public static int menu_calendar = 2131623939;
    public static int menu_calendar_save = 2131623940;
    public static int menu_calendar_search = 2131623941;
    public static int menu_common_edit = 2131623942;
    public static int menu_delete = 2131623943;
    public static int menu_delete_save = 2131623944;
    public static int menu_doodle_save = 2131623945;
    public static int menu_event_details = 2131623946;
    public static int menu_home = 2131623947;
    public static int menu_navigation_drawer = 2131623948;
    public static int menu_notes_edit = 2131623949;
    public static int menu_notes_save = 2131623950;
    public static int menu_save = 2131623951;
    public static int menu_search = 2131623952;
    public static int menu_search_view = 2131623953;
    public static int menu_weather = 2131623954;
}
