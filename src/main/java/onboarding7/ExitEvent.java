package onboarding7;

/**
 * Onboarding event with no data, emitted when going back from the first screen.
 */
public final class ExitEvent implements OnboardingEvent {
    public static final ExitEvent INSTANCE = new ExitEvent();
}
