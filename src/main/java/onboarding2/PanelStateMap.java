package onboarding2;

import panel.PanelState;

// Maps panel state ordinals to the case indices used by switch statements.
public abstract class PanelStateMap {
   public static final int[] $SwitchMap$panel$PanelState;

   static {
      // Only Hidden and Expanded are mapped. Other states stay 0 and reach the default case.
      int[] map = new int[PanelState.values().length];
      try {
         map[PanelState.Hidden.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         map[PanelState.Expanded.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      $SwitchMap$panel$PanelState = map;
   }
}
