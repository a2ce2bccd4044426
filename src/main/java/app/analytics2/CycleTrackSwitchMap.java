package app.analytics2;

import app.model2.PregnancyGoal;

// Ordinal lookup table for switch statements over the onboarding goal (PregnancyGoal).
public abstract class CycleTrackSwitchMap {

    public static final int[] $SwitchMap$app$onboarding$OnboardingGoal;

    static {
        int[] mapping = new int[PregnancyGoal.values().length];
        try {
            // Only TrackCycle maps to 1; every other goal stays 0 and takes the default branch.
            mapping[PregnancyGoal.TrackCycle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$onboarding$OnboardingGoal = mapping;
    }
}
