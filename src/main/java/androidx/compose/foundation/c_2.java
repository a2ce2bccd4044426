package androidx.compose.foundation;

import interaction.LayoutState;

import modifier.ModifierCompanion;
import modifier.Modifier2;

public abstract class c_2 {
  /**
   * When disabled, the chain gets EMPTY, so no focusable element is added.
   */
  public static final Modifier2 a(LayoutState layoutState, Modifier2 modifier, boolean enabled) {
    return modifier.then(enabled ? new FocusableElement(layoutState) : ModifierCompanion.EMPTY);
  }

  static {
    new FocusableKt$FocusableInNonTouchModeElement$1();
  }
}
