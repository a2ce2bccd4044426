/*
 * Onboarding event with no data, emitted through INSTANCE after stepping back one screen.
 */
package onboarding7;

public final class BackEvent implements OnboardingEvent {
    public static final BackEvent INSTANCE = new BackEvent();
}
