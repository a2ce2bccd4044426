/*
 * A single shared screen state that carries no data.
 */
package onboarding2;

public final class DefaultState extends ScreenStateBase {
   public static final DefaultState INSTANCE = new DefaultState();
}
