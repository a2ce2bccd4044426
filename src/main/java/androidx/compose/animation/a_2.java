package androidx.compose.animation;

import animations.EmptyMaps;
import app.content3.KeyframeSpec;

import app.calendar.draw.RouteFactory;

import java.util.Map;

import modifier.Modifier2;

import unit.IntSize;

public abstract class a_2 {
  public static final long a;

  static {
    a = RouteFactory.pack(0x80000000, 0x80000000);
  }

  /**
   * Adds the size animation after the modifier returned by d, so it applies on top of that result.
   */
  public static Modifier2 a(Modifier2 modifier) {
    Map map = EmptyMaps.EMPTY;
    return androidx.compose.ui.draw.a_2.d(modifier).then(new SizeAnimationModifierElement(KeyframeSpec.spring$default(0.0f, 400.0f, new IntSize(RouteFactory.pack(1, 1)), 1), null));
  }
}
