/*
 * Joins ScreenScope and TransitionHost into one type, adding no members.
 */
package app.provider;

import app.compose.transition.TransitionHost;

public interface AppDependencies extends ScreenScope, TransitionHost {
}
