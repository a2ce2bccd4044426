package app.notifications;

import pills.PackType;

/**
 * Maps PackType P21 to 1 and P24 to 2; any other ordinal reads 0.
 */
public abstract class PlanSwitchMap {
    public static final int[] $SwitchMap$pills$PackType;

    static {
        int[] is = new int[PackType.values().length];
        try {
            is[PackType.P21.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PackType.P24.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$pills$PackType = is;
    }
}
