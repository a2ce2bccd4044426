package app.picker;

import kotlin.jvm.functions.Function1;

/**
 * Padding and TrackWidth are used together to size the track canvas in Track.
 */
public abstract class IndicatorDefaults {
   public static final float Padding;
   public static final float TrackWidth;

   static {
      Padding = 6;
      TrackWidth = 240;
   }

   public static final void Track(float progress, j0.r_2 modifier, long color, long trackColor, X.o_2 composer, int changed, int defaults) {
      X.s_2 composerImpl = (X.s_2) composer;
      composerImpl.X(-1592546875);
      // Bit mask recording which parameters changed since the last composition.
      int dirty;
      if ((defaults & 1) != 0) {
         dirty = changed | 6;
      } else if ((changed & 0xe) == 0) {
         dirty = (composerImpl.d(progress) ? 4 : 2) | changed;
      } else {
         dirty = changed;
      }

      int modifierDefault = defaults & 2;
      j0.r_2 actualModifier;
      if (modifierDefault != 0) {
         dirty |= 0x30;
         actualModifier = modifier;
      } else if ((changed & 0x70) == 0) {
         actualModifier = modifier;
         dirty |= composerImpl.g(modifier) ? 32 : 16;
      } else {
         actualModifier = modifier;
      }

      if ((changed & 0x380) == 0) {
         dirty |= (defaults & 4) == 0 && composerImpl.f(color) ? 256 : 128;
      }

      if ((changed & 0x1c00) == 0) {
         dirty |= (defaults & 8) == 0 && composerImpl.f(trackColor) ? 2048 : 1024;
      }

      // 0x16db keeps the low two bits of each 3-bit parameter group. 1170 (0x492) means every one
      // of the four groups reads 2 (unchanged), and only then may the body be skipped.
      if ((dirty & 0x16db) == 1170 && composerImpl.A()) {
         composerImpl.P();
      } else {
         composerImpl.R();
         // On this path defaults are not recomputed; only their dirty bits are cleared, so stale
         // "changed" flags don't force redraws.
         if ((changed & 1) != 0 && !composerImpl.z()) {
            composerImpl.P();
            if ((defaults & 4) != 0) {
               dirty &= ~0x380;
            }

            if ((defaults & 8) != 0) {
               dirty &= ~0x1c00;
            }
         } else {
            if (modifierDefault != 0) {
               actualModifier = j0.o_2.b;
            }

            if ((defaults & 4) != 0) {
               color = ((U.G_2) composerImpl.l(U.J_2.a)).a;
               dirty &= ~0x380;
            }

            if ((defaults & 8) != 0) {
               // The default track colour is derived from the already-resolved colour, so the
               // colour default must be applied before this step.
               trackColor = q0.A_2.b(color, 0.24F);
               dirty &= ~0x1c00;
            }
         }

         composerImpl.s();
         j0.r_2 canvasModifier = androidx.compose.foundation.layout.e_2.p(androidx.compose.foundation.a_2.n(actualModifier, progress), TrackWidth, Padding);
         composerImpl.V(-161693200);
         // Recreate the draw callback only when one of its captured values changed.
         int invalid = ((dirty & 0xe) == 4 ? 1 : 0)
               | ((dirty & 0x1c00 ^ 0xc00) > 2048 && composerImpl.f(trackColor) || (dirty & 0xc00) == 2048 ? 1 : 0)
               | (((dirty & 0x380 ^ 0x180) <= 256 || !composerImpl.f(color)) && (dirty & 0x180) != 256 ? 0 : 1);
         Object remembered = composerImpl.K();
         // The drawer is also built when the slot still holds X.n_2.a, which covers the very first
         // composition.
         if (invalid != 0 || remembered == X.n_2.a) {
            remembered = new TrackDrawer(progress, trackColor, color);
            composerImpl.f0(remembered);
         }

         Function1 onDraw = (Function1) remembered;
         composerImpl.r(false);
         androidx.compose.foundation.a_2.b(canvasModifier, onDraw, composerImpl, 0);
      }

      X.E0_2 recomposeScope = composerImpl.t();
      if (recomposeScope != null) {
         // The raw changed and defaults masks are stored so that a restart resolves defaults
         // exactly as this call did.
         recomposeScope.d = new TrackRestarter(progress, actualModifier, color, trackColor, changed, defaults);
      }
   }

   /**
    * In LTR the line runs from 0 to progress*width; in RTL it runs from (1-progress)*width to
    * width. With width 240 and progress 0.25, LTR draws 0→60 and RTL draws 180→240.
    */
   public static final void drawTrack(s0.g_2 drawScope, float progress, long color, float strokeWidth) {
      float width = p0.f_2.d(drawScope.e());
      float centerY = p0.f_2.b(drawScope.e()) / 2;
      int isLtr;
      if (drawScope.getLayoutDirection() == b1.k_2.Ltr) {
         isLtr = 1;
      } else {
         isLtr = 0;
      }

      float endX = (isLtr != 0 ? progress : 1.0F) * width;
      s0.g_2.W(drawScope, color, V3.c_2.m((isLtr != 0 ? 0.0F : 1.0F - progress) * width, centerY), V3.c_2.m(endX, centerY), strokeWidth, 1, null, 0.0F, 480);
   }
}
