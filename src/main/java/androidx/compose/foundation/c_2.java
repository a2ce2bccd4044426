/*
 * Applies the focusable modifier to modifier, switched on or off by enabled, and reports focus
 * interactions to the given source.
 */
package androidx.compose.foundation;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.ui.Modifier;

public abstract class c_2 {
  public static final Modifier a(MutableInteractionSource layoutState, Modifier modifier, boolean enabled) {
    return FocusableKt.focusable(modifier, enabled, layoutState);
  }
}
