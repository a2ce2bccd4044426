package app.onboarding4;

/** Ordinal-to-branch table used when switching over {@link HealthIssue}. */
public abstract class OnboardingStepMapping {
    /**
     * Only None is mapped, to 1; every other issue's ordinal reads 0.
     */
    public static final int[] $SwitchMap$app$onboarding4$OnboardingStep;

    static {
        int[] mapping = new int[HealthIssue.values().length];
        try {
            mapping[HealthIssue.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$onboarding4$OnboardingStep = mapping;
    }
}
