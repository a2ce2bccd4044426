/*
 * Maps each PregnancyGoal ordinal to a small switch case number: TrackCycle 1, GetPregnant 2,
 * TrackPregnancy 3. Any constant not listed stays 0.
 */
package app.chat4;

import app.model2.PregnancyGoal;

public abstract class TrackingTypeSwitchMap {
    public static final int[] main;

    static {
        int[] map = new int[PregnancyGoal.values().length];
        try {
            // Each catch of NoSuchFieldError leaves that slot at 0 instead of failing class
            // initialization.
            map[PregnancyGoal.TrackCycle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PregnancyGoal.GetPregnant.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[PregnancyGoal.TrackPregnancy.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        main = map;
    }
}
