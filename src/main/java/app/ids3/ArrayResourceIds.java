/*
 * Holds Android array resource identifiers as static ints so other code can pass them by name
 * instead of repeating the numbers.
 */
package app.ids3;

public abstract class ArrayResourceIds {

    /**
     * Only this value is read from the generated R class; the fields below are fixed literals and
     * do not follow changes to R.
     */
    public static int dateFormatsValues = com.belrevia.calendar.R.array.dateFormatsValues;
    /**
     * None of these fields is final, so they are not compile-time constants and any code may
     * reassign them at runtime.
     */
    public static int lengthUnits = 2130903041;
    public static int lengthUnitsValues = 2130903042;
    public static int pressureUnits = 2130903044;
    public static int pressureUnitsValues = 2130903045;
    public static int refreshIntervals = 2130903046;
    public static int refreshIntervalsValues = 2130903047;
    public static int speedUnits = 2130903048;
    public static int speedUnitsValues = 2130903049;
    public static int temperatureUnits = 2130903050;
    public static int temperatureUnitsValues = 2130903051;
    public static int themes = 2130903052;
    public static int themesValues = 2130903053;
    public static int windDirectionArrows = 2130903054;
    public static int windDirectionFormatValues = 2130903055;
    public static int windDirectionFormats = 2130903056;
    public static int windDirections = 2130903057;
}
