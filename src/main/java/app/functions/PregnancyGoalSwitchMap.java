/*
 * Switch lookup for PregnancyGoal: the TrackCycle ordinal maps to case 1, and every other goal
 * stays 0, which is the default branch.
 */
package app.functions;

import app.model2.PregnancyGoal;

public abstract class PregnancyGoalSwitchMap {
    public static final int[] $SwitchMap$app$model2$PregnancyGoal;

    static {
        int[] mapping = new int[PregnancyGoal.values().length];
        try {
            mapping[PregnancyGoal.TrackCycle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$model2$PregnancyGoal = mapping;
    }
}
