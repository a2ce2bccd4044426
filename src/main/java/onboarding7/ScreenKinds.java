package onboarding7;

/**
 * Three separate stateless ScreenKind instances that differ only by identity.
 */
public final class ScreenKinds implements ScreenKind {
    public static final ScreenKinds first = new ScreenKinds();
    public static final ScreenKinds second = new ScreenKinds();
    public static final ScreenKinds third = new ScreenKinds();
}
