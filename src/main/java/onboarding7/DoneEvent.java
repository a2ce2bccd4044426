package onboarding7;

/**
 * Onboarding event with no data, shared through INSTANCE.
 */
public final class DoneEvent implements OnboardingEvent {
    public static final DoneEvent INSTANCE = new DoneEvent();
}
