/*
 * Empty common supertype of DefaultState, GaidPermissionResult and ScreenState.
 */
package onboarding2;

public abstract class ScreenStateBase {
}
