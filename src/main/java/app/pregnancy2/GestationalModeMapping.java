/*
 * Table indexed by PregnancyDateMode ordinal: GestationalAge gives 1, DueDate gives 2, and None
 * keeps the default 0, as does any constant the catch blocks skip.
 */
package app.pregnancy2;


public abstract class GestationalModeMapping {

    public static final int $EnumSwitchMapping$0[];

    static {
        int[] mapping = new int[PregnancyDateMode.values().length];
        try {
            mapping[PregnancyDateMode.GestationalAge.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[PregnancyDateMode.DueDate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
