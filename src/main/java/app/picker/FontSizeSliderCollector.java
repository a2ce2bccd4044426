/*
 * Each float emitted to this three-argument suspend callback goes to a fresh copy of the collector
 * holding that value. That copy's body launches a StepAnimation on the stored scope, passing the
 * shared animatable, extent, state and change callback, then returns Unit without waiting for the
 * animation to finish.
 */
package app.picker;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FontSizeSliderCollector extends Cb.i_2 implements Jb.c_2 {
   /**
    * Set by invoke on the new copy before invokeSuspend reads it.
    */
   public float value;
   public final Vb.H_2 scope;
   public final v.e_2 animatable;
   public final float extent;
   public final X.n0_2 state;
   public final Function1 onValueChange;

   public FontSizeSliderCollector(Vb.H_2 scope, v.e_2 animatable, float extent, X.n0_2 state, Function1 onValueChange, Ab.a_2 continuation) {
      super(3, continuation);
      this.scope = scope;
      this.animatable = animatable;
      this.extent = extent;
      this.state = state;
      this.onValueChange = onValueChange;
   }

   @Override
   public final Object invoke(Object scopeArg, Object valueArg, Object continuationArg) {
      Vb.H_2 collectorScope = (Vb.H_2) scopeArg;
      float floatValue = ((Number) valueArg).floatValue();
      Ab.a_2 continuation = (Ab.a_2) continuationArg;
      // A new instance per emission keeps each value on its own object, bound to the caller's
      // continuation.
      FontSizeSliderCollector collector = new FontSizeSliderCollector(this.scope, this.animatable, this.extent, this.state, this.onValueChange, continuation);
      collector.value = floatValue;
      return collector.invokeSuspend(Unit.a);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Bb.a_2 suspended = Bb.a_2.COROUTINE_SUSPENDED;
      P2.g_2.H(result);
      // Animate towards the emitted value in a separate coroutine.
      StepAnimation animation = new StepAnimation(this.animatable, this.value, this.extent, this.state, this.onValueChange, null);
      X6.a_2.t3(this.scope, null, null, animation, 3);
      return Unit.a;
   }
}
