package androidx.compose.animation;

import androidx.compose.animation.core.AnimationSpecKt;
import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.IntSize;
import androidx.compose.ui.util.InlineClassHelperKt;

public abstract class a_2 {
  public static final long a;

  static {
    a = InlineClassHelperKt.packInts(0x80000000, 0x80000000);
  }

  /**
   * Adds the size animation after the modifier is clipped to its bounds, so it applies on top of that result.
   */
  public static Modifier a(Modifier modifier) {
    Object threshold = VectorConvertersKt.getVectorConverter(IntSize.Companion).getConvertFromVector().invoke(new AnimationVector2D(1.0f, 1.0f));
    return AnimationModifierKt.animateContentSize(modifier, (FiniteAnimationSpec) AnimationSpecKt.spring(1.0f, 400.0f, threshold), null);
  }
}
