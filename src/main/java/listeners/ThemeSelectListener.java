package listeners;

/**
 * Told which theme was tapped in the themes grid.
 */
public interface ThemeSelectListener {

    /**
     * theme is the index into the CalendarThemeConstants tables.
     */
    void onThemeSelected(int theme);
}
