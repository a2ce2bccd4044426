package app.pregnancy2;

import app.pregnancy.DueDateInputMode;

public abstract class GestationalModeMapping {

    public static final int $EnumSwitchMapping$0[];

    static {
        // GestationalAge maps to 1 and DueDate to 2; any other constant stays at 0.
        int[] mapping = new int[DueDateInputMode.values().length];
        try {
            mapping[DueDateInputMode.GestationalAge.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[DueDateInputMode.DueDate.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $EnumSwitchMapping$0 = mapping;
    }
}
