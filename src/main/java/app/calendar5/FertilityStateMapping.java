/*
 * Gives each CycleDayType ordinal the case number that PregnancyChanceMapper switches on:
 * Ovulation 1, FertilityBeforeOvu 2, FertilityAfterOvu 3 and Infertility 4. Every other type stays
 * 0.
 */
package app.calendar5;

import app.cycle.model.CycleDayType;

// Ordinal lookup table for switches over CycleDayType.
public abstract class FertilityStateMapping {
    public static final int[] $SwitchMap$app$cycle$model$CycleDayType;

    static {
        int[] map = new int[CycleDayType.values().length];
        // A constant missing at run time throws NoSuchFieldError here. Catching it keeps the slot
        // at 0, so the mapper returns LOW for that type.
        try {
            map[CycleDayType.Ovulation.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CycleDayType.FertilityBeforeOvu.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CycleDayType.FertilityAfterOvu.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[CycleDayType.Infertility.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$cycle$model$CycleDayType = map;
    }
}
