package androidx.compose.foundation;

import androidx.compose.foundation.interaction.InteractionSource;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.ui.Modifier;

public abstract class d_2 {
  public static final ProvidableCompositionLocal<Indication> a;

  /**
   * A null indication leaves the modifier unchanged; an IndicationNodeFactory is attached directly,
   * and any other indication goes through a composed modifier.
   */
  public static final Modifier a(Modifier modifier, InteractionSource interactionSource, Indication indication) {
    return IndicationKt.indication(modifier, interactionSource, indication);
  }

  static {
    // The default indication is this local's default value.
    a = IndicationKt.getLocalIndication();
  }
}
