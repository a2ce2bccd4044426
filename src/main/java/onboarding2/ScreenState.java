/*
 * Three distinct screen-state instances that carry no data and compare by identity.
 */
package onboarding2;

public final class ScreenState extends ScreenStateBase {
   public static final ScreenState stateA = new ScreenState();
   public static final ScreenState stateB = new ScreenState();
   public static final ScreenState stateC = new ScreenState();
}
