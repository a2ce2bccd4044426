/*
 * Maps CycleDayType ordinals to switch case numbers: 1 and 2 for the two fertility phases, 3 for
 * ovulation. Every other type stays 0 and falls to the switch's default branch.
 */
package app.calendar3;

import app.cycle.model.CycleDayType;

// Ordinal-to-case table for switches over day phases.
public abstract class FertilityEventMap {
    public static final int[] $SwitchMap$app$cycle$model$DayPhase;

    static {
        int[] map = new int[CycleDayType.values().length];
        // Each entry has its own try, so a constant missing at runtime leaves only that slot at 0
        // instead of failing class initialization.
        try {
            map[CycleDayType.FertilityBeforeOvu.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[CycleDayType.FertilityAfterOvu.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[CycleDayType.Ovulation.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$app$cycle$model$DayPhase = map;
    }
}
