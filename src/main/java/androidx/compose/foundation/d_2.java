package androidx.compose.foundation;

import indication.DefaultIndication;
import indication.Indication;
import indication.IndicationInstance;
import app.layout2.ScreenLambda;

import interaction.InteractionSource;

import modifier.ComposedModifier;
import modifier.Modifier2;

import platform.InspectorHolder;

import runtime.CompositionLocal2;

public abstract class d_2 {
  public static final CompositionLocal2 a;

  /**
   * A null indication leaves the modifier unchanged; an IndicationInstance is attached directly,
   * and any other indication goes through a composed modifier.
   */
  public static final Modifier2 a(Modifier2 modifier, InteractionSource interactionSource, Indication indication) {
    if(indication == null) {
      return modifier;
    }
    return !(indication instanceof IndicationInstance) ? ComposedModifier.composed(modifier, InspectorHolder.NONE, new ScreenLambda(indication, 0, interactionSource)) : modifier.then(new IndicationModifierElement(interactionSource, ((IndicationInstance)indication)));
  }

  static {
    // DefaultIndication.INSTANCE is this local's default value.
    a = new CompositionLocal2(DefaultIndication.INSTANCE);
  }
}
