/*
 * Builds the goal table once at class load; goals without an entry keep 0.
 */
package app.cycle;

import app.model2.PregnancyGoal;

public abstract class PregnancyEventMap {
    // Maps PregnancyGoal ordinals to switch case labels.
    public static final int[] PREGNANCY_GOAL_SWITCH_MAP;

    static {
        int[] map = new int[PregnancyGoal.values().length];
        // Each entry is guarded by catching NoSuchFieldError, so a missing constant leaves its
        // slot at 0 and class loading still succeeds.
        try {
            map[PregnancyGoal.GetPregnant.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PregnancyGoal.TrackPregnancy.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        PREGNANCY_GOAL_SWITCH_MAP = map;
    }
}
