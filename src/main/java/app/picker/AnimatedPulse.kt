@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.picker

import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.ProgressIndicatorDefaults
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import app.compose.util.content

object AnimatedPulse {
   init {
      val strokeWidth = ProgressIndicatorDefaults.CircularStrokeWidth.value
      val trackStrokeWidth = ProgressIndicatorDefaults.CircularStrokeWidth.value
      CubicBezierEasing(0.2F, 0.0F, 0.8F, 1.0F)
      CubicBezierEasing(0.4F, 0.0F, 1.0F, 1.0F)
      CubicBezierEasing(0.0F, 0.0F, 0.65F, 1.0F)
      CubicBezierEasing(0.1F, 0.0F, 0.45F, 1.0F)
      CubicBezierEasing(0.4F, 0.0F, 0.2F, 1.0F)
   }

   @JvmStatic
   fun Pulse(progress: Float, modifier: Modifier?, color: Long, strokeWidth: Float, trackColor: Long, composer: Composer, changed: Int, defaults: Int) {
      var color = color
      var strokeWidth = strokeWidth
      var trackColor = trackColor
      val composerImpl = composer
      composerImpl.startRestartGroup(1952940149)
      // Bit mask recording which parameters changed since the last composition.
      var dirty: Int
      if ((defaults and 1) != 0) {
         dirty = changed or 6
      } else if ((changed and 0xe) == 0) {
         dirty = (if (composerImpl.changed(progress)) 4 else 2) or changed
      } else {
         dirty = changed
      }

      val modifierDefault = defaults and 2
      var actualModifier: Modifier?
      if (modifierDefault != 0) {
         dirty = dirty or 0x30
         actualModifier = modifier
      } else if ((changed and 0x70) == 0) {
         actualModifier = modifier
         dirty = dirty or if (composerImpl.changed(modifier)) 32 else 16
      } else {
         actualModifier = modifier
      }

      if ((changed and 0x380) == 0) {
         val colorBits: Int
         if ((defaults and 4) == 0 && composerImpl.changed(color)) {
            colorBits = 256
         } else {
            colorBits = 128
         }

         dirty = dirty or colorBits
      }

      if ((changed and 0x1c00) == 0) {
         val strokeBits: Int
         if ((defaults and 8) == 0 && composerImpl.changed(strokeWidth)) {
            strokeBits = 2048
         } else {
            strokeBits = 1024
         }

         dirty = dirty or strokeBits
      }

      if ((0xe000 and changed) == 0) {
         val trackColorBits: Int
         if ((defaults and 0x10) == 0 && composerImpl.changed(trackColor)) {
            trackColorBits = 16384
         } else {
            trackColorBits = 8192
         }

         dirty = dirty or trackColorBits
      }

      // 0xb6db covers five parameter groups. 9362 (0x2492) means each group reads 2 (unchanged),
      // which is the only case where skipping is allowed.
      if ((0xb6db and dirty) == 9362 && composerImpl.skipping) {
         composerImpl.skipToGroupEnd()
      } else {
         composerImpl.startDefaults()
         // Defaults are not re-evaluated here; clearing their bits keeps them from counting as
         // changes.
         if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            if ((defaults and 4) != 0) {
               dirty = dirty and 0x380.inv()
            }

            if ((defaults and 8) != 0) {
               dirty = dirty and 0x1c00.inv()
            }

            if ((defaults and 0x10) != 0) {
               dirty = dirty and 0xe000.inv()
            }
         } else {
            if (modifierDefault != 0) {
               actualModifier = Modifier
            }

            if ((defaults and 4) != 0) {
               color = composerImpl.consume(LocalColorScheme).primary.value.toLong()
               dirty = dirty and 0x380.inv()
            }

            if ((defaults and 8) != 0) {
               // The default stroke width is the same value read in the init block.
               strokeWidth = ProgressIndicatorDefaults.CircularStrokeWidth.value
               dirty = dirty and 0x1c00.inv()
            }

            if ((defaults and 0x10) != 0) {
               // The track colour default depends on the resolved colour, so it must stay after
               // the colour default.
               trackColor = Color(color.toULong()).copy(alpha = 0.25F).value.toLong()
               dirty = dirty and 0xe000.inv()
            }
         }

         composerImpl.endDefaults()
         val localDensity = LocalDensity
         val density = composerImpl.consume(localDensity)
         // Both strokes use the same width converted through density; they differ only in their
         // cap.
         val indicatorStroke = Stroke(with(density) { strokeWidth.dp.toPx() }, cap = StrokeCap.Round)
         val trackDensity = composerImpl.consume(localDensity)
         val trackStroke = Stroke(with(trackDensity) { strokeWidth.dp.toPx() }, cap = StrokeCap.Butt)
         val boxModifier = actualModifier!!
         val boxContent = BoxWithConstraintsContent(progress, trackColor, trackStroke, color, indicatorStroke)
         composerImpl.content { BoxWithConstraints(boxModifier) { boxContent(this, currentComposer, 0) } }
      }

      val recomposeScope = composerImpl.endRestartGroup()
      if (recomposeScope != null) {
         // Resolved modifier but original masks, so a restart reapplies the same defaults.
         recomposeScope.updateScope(GradientOverlayContent(progress, actualModifier!!, color, strokeWidth, trackColor, changed, defaults))
      }
   }

   /**
    * The arc is inset by half the stroke so the stroke stays inside the bounds. With width 48 and
    * stroke 4, it starts at (2,2) with diameter 44. Height is never read; the diameter comes from
    * width alone.
    */
   @JvmStatic
   fun drawPulse(drawScope: DrawScope, startAngle: Float, sweepAngle: Float, color: Long, stroke: Stroke) {
      val width = stroke.width
      val two = 2f
      val halfStroke = width / two
      val diameter = drawScope.size.width - two * halfStroke
      drawScope.drawArc(Color(color.toULong()), startAngle, sweepAngle, false, Offset(halfStroke, halfStroke), Size(diameter, diameter), 1.0F, stroke)
   }
}
