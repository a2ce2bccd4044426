package app.bbt;

import app.model2.UnitSystem;

/** Ordinal-to-branch table used when switching over {@link UnitSystem}. */
public abstract class UnitSystemMapping {
    /**
     * Metric maps to 1 and Imperial to 2; any other UnitSystem ordinal reads 0.
     */
    public static final int[] $SwitchMap$app$model2$UnitSystem;

    static {
        int[] mapping = new int[UnitSystem.values().length];
        try {
            mapping[UnitSystem.Metric.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[UnitSystem.Imperial.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model2$UnitSystem = mapping;
    }
}
