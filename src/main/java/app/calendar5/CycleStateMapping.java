/*
 * Maps each CycleDayType ordinal to a switch case number: Menstruation is 1, FakeMenstruation 2
 * and Ovulation 3.
 */
package app.calendar5;

import app.cycle.model.CycleDayType;

// Ordinal lookup table for switches over CycleDayType.
public abstract class CycleStateMapping {
    public static final int[] $SwitchMap$app$cycle$model$CycleDayType;

    static {
        int[] map = new int[CycleDayType.values().length];
        // A NoSuchFieldError for a missing constant is swallowed, so its slot stays 0 and a switch
        // takes its default branch.
        try {
            map[CycleDayType.Menstruation.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[CycleDayType.FakeMenstruation.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[CycleDayType.Ovulation.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$cycle$model$CycleDayType = map;
    }
}
