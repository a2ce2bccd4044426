package app.picker;

import P.O1_2;

import X.u1_2;

public abstract class AnimatedPulse {
   static {
      float strokeWidth = O1_2.a;
      float trackStrokeWidth = O1_2.a;
      new v.z_2(0.2F, 0.0F, 0.8F, 1.0F);
      new v.z_2(0.4F, 0.0F, 1.0F, 1.0F);
      new v.z_2(0.0F, 0.0F, 0.65F, 1.0F);
      new v.z_2(0.1F, 0.0F, 0.45F, 1.0F);
      new v.z_2(0.4F, 0.0F, 0.2F, 1.0F);
   }

   public static final void Pulse(float progress, j0.r_2 modifier, long color, float strokeWidth, long trackColor, X.o_2 composer, int changed, int defaults) {
      X.s_2 composerImpl = (X.s_2) composer;
      composerImpl.X(1952940149);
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
         int colorBits;
         if ((defaults & 4) == 0 && composerImpl.f(color)) {
            colorBits = 256;
         } else {
            colorBits = 128;
         }

         dirty |= colorBits;
      }

      if ((changed & 0x1c00) == 0) {
         int strokeBits;
         if ((defaults & 8) == 0 && composerImpl.d(strokeWidth)) {
            strokeBits = 2048;
         } else {
            strokeBits = 1024;
         }

         dirty |= strokeBits;
      }

      if ((0xe000 & changed) == 0) {
         int trackColorBits;
         if ((defaults & 0x10) == 0 && composerImpl.f(trackColor)) {
            trackColorBits = 16384;
         } else {
            trackColorBits = 8192;
         }

         dirty |= trackColorBits;
      }

      // 0xb6db covers five parameter groups. 9362 (0x2492) means each group reads 2 (unchanged),
      // which is the only case where skipping is allowed.
      if ((0xb6db & dirty) == 9362 && composerImpl.A()) {
         composerImpl.P();
      } else {
         composerImpl.R();
         // Defaults are not re-evaluated here; clearing their bits keeps them from counting as
         // changes.
         if ((changed & 1) != 0 && !composerImpl.z()) {
            composerImpl.P();
            if ((defaults & 4) != 0) {
               dirty &= ~0x380;
            }

            if ((defaults & 8) != 0) {
               dirty &= ~0x1c00;
            }

            if ((defaults & 0x10) != 0) {
               dirty &= ~0xe000;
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
               // The default stroke width is the same O1_2.a value read in the static block.
               strokeWidth = O1_2.a;
               dirty &= ~0x1c00;
            }

            if ((defaults & 0x10) != 0) {
               // The track colour default depends on the resolved colour, so it must stay after
               // the colour default.
               trackColor = q0.A_2.b(color, 0.25F);
               dirty &= ~0xe000;
            }
         }

         composerImpl.s();
         u1_2 localDensity = I0.B0_2.f;
         b1.b_2 density = (b1.b_2) composerImpl.l(localDensity);
         // Both strokes use the same width converted through density; they differ only in the
         // third constructor argument.
         s0.k_2 indicatorStroke = new s0.k_2(density.z(strokeWidth), 0.0F, 1, 0, 26);
         b1.b_2 trackDensity = (b1.b_2) composerImpl.l(localDensity);
         s0.k_2 trackStroke = new s0.k_2(trackDensity.z(strokeWidth), 0.0F, 0, 0, 26);
         androidx.compose.foundation.layout.a_2.a(actualModifier, null, false,
               f0.d_2.b(-1311796917, new PulseContent(progress, trackColor, trackStroke, color, indicatorStroke), composerImpl), composerImpl, dirty >> 3 & 0xe | 0xc00, 6);
      }

      X.E0_2 recomposeScope = composerImpl.t();
      if (recomposeScope != null) {
         // Resolved modifier but original masks, so a restart reapplies the same defaults.
         recomposeScope.d = new PulseRestarter(progress, actualModifier, color, strokeWidth, trackColor, changed, defaults);
      }
   }

   /**
    * The arc is inset by half the stroke so the stroke stays inside the bounds. With width 48 and
    * stroke 4, it starts at (2,2) with diameter 44. Height is never read; the diameter comes from
    * width alone.
    */
   public static final void drawPulse(s0.g_2 drawScope, float startAngle, float sweepAngle, long color, s0.k_2 stroke) {
      float width = stroke.a;
      float two = 2;
      float halfStroke = width / two;
      float diameter = p0.f_2.d(drawScope.e()) - two * halfStroke;
      drawScope.n0(color, startAngle, sweepAngle, V3.c_2.m(halfStroke, halfStroke), V3.m_2.f(diameter, diameter), 1.0F, stroke, null, 3);
   }
}
