package constants;

import theme.ThemeResources;

/**
 * The month-theme tables under the names the themes screens use; each is the same table as in
 * ThemeResources, indexed by the theme number stored per month.
 */
public interface CalendarThemeConstants {
    /** Background colour resource of each theme. */
    int[] monthColors = ThemeResources.toolbarColors;
    /** Month picture of each theme. */
    int[] monthImages = ThemeResources.calendarImages;
    /** Whether a theme's picture needs white text. */
    boolean[] monthLightText = ThemeResources.darkFlags;
    /** Selection colour resource of each theme. */
    int[] monthSelectionColors = ThemeResources.accentColors;
}
