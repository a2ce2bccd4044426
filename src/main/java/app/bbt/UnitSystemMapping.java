package app.bbt;

import app.model2.TemperatureUnit;

/** Ordinal-to-branch table used when switching over {@link TemperatureUnit}. */
public abstract class UnitSystemMapping {
    /**
     * Metric maps to 1 and Imperial to 2; any other TemperatureUnit ordinal reads 0.
     */
    public static final int[] $SwitchMap$app$model2$UnitSystem;

    static {
        int[] mapping = new int[TemperatureUnit.values().length];
        try {
            mapping[TemperatureUnit.Metric.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[TemperatureUnit.Imperial.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model2$UnitSystem = mapping;
    }
}
