package app.onboarding4;

/** Ordinal-to-branch table used when switching over {@link OnboardingStep}. */
public abstract class OnboardingStepMapping {
    /**
     * Only None is mapped, to 1; every other step's ordinal reads 0.
     */
    public static final int[] $SwitchMap$app$onboarding4$OnboardingStep;

    static {
        int[] mapping = new int[OnboardingStep.values().length];
        try {
            mapping[OnboardingStep.None.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$app$onboarding4$OnboardingStep = mapping;
    }
}
