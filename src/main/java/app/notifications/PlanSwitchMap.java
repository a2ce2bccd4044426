package app.notifications;

import app.pills.PillType;

/**
 * Maps PillType P21 to 1 and P24 to 2; any other ordinal reads 0.
 */
public abstract class PlanSwitchMap {
    public static final int[] $SwitchMap$pills$PackType;

    static {
        int[] is = new int[PillType.values().length];
        try {
            is[PillType.P21.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PillType.P24.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$pills$PackType = is;
    }
}
