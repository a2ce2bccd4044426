package app.analytics2;

import app.onboarding.OnboardingGoal;

// Ordinal lookup table for switch statements over OnboardingGoal.
public abstract class CycleTrackSwitchMap {

    public static final int[] $SwitchMap$app$onboarding$OnboardingGoal;

    static {
        int[] mapping = new int[OnboardingGoal.values().length];
        try {
            // Only TrackCycle maps to 1; every other goal stays 0 and takes the default branch.
            mapping[OnboardingGoal.TrackCycle.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$onboarding$OnboardingGoal = mapping;
    }
}
