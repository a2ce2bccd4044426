/*
 * ThemeAttrs subclass that adds no members.
 */
package app.user;

import state.ThemeAttrs;

public final class ErrorStateBase extends ThemeAttrs {
}
