@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(androidx.compose.runtime.InternalComposeApi::class)

package app.picker

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.progressSemantics
import androidx.compose.material3.LocalColorScheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import app.compose.util.content

/**
 * Padding and TrackWidth are used together to size the track canvas in Track.
 */
object IndicatorDefaults {
   @JvmField val Padding: Float = 6f
   @JvmField val TrackWidth: Float = 240f

   @JvmStatic
   fun Track(progress: Float, modifier: Modifier?, color: Long, trackColor: Long, composer: Composer, changed: Int, defaults: Int) {
      var color = color
      var trackColor = trackColor
      val composerImpl = composer
      composerImpl.startRestartGroup(-1592546875)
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
         dirty = dirty or if ((defaults and 4) == 0 && composerImpl.changed(color)) 256 else 128
      }

      if ((changed and 0x1c00) == 0) {
         dirty = dirty or if ((defaults and 8) == 0 && composerImpl.changed(trackColor)) 2048 else 1024
      }

      // 0x16db keeps the low two bits of each 3-bit parameter group. 1170 (0x492) means every one
      // of the four groups reads 2 (unchanged), and only then may the body be skipped.
      if ((dirty and 0x16db) == 1170 && composerImpl.skipping) {
         composerImpl.skipToGroupEnd()
      } else {
         composerImpl.startDefaults()
         // On this path defaults are not recomputed; only their dirty bits are cleared, so stale
         // "changed" flags don't force redraws.
         if ((changed and 1) != 0 && !composerImpl.defaultsInvalid) {
            composerImpl.skipToGroupEnd()
            if ((defaults and 4) != 0) {
               dirty = dirty and 0x380.inv()
            }

            if ((defaults and 8) != 0) {
               dirty = dirty and 0x1c00.inv()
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
               // The default track colour is derived from the already-resolved colour, so the
               // colour default must be applied before this step.
               trackColor = Color(color.toULong()).copy(alpha = 0.24F).value.toLong()
               dirty = dirty and 0x1c00.inv()
            }
         }

         composerImpl.endDefaults()
         val canvasModifier = actualModifier!!.progressSemantics(progress).size(TrackWidth.dp, Padding.dp)
         composerImpl.startReplaceGroup(-161693200)
         // Recreate the draw callback only when one of its captured values changed.
         val invalid = (if ((dirty and 0xe) == 4) 1 else 0) or
               (if (((dirty and 0x1c00) xor 0xc00) > 2048 && composerImpl.changed(trackColor) || (dirty and 0xc00) == 2048) 1 else 0) or
               (if ((((dirty and 0x380) xor 0x180) <= 256 || !composerImpl.changed(color)) && (dirty and 0x180) != 256) 0 else 1)
         var remembered = composerImpl.rememberedValue()
         // The drawer is also built when the slot still holds Composer.Empty, which covers the very first
         // composition.
         if (invalid != 0 || remembered === Composer.Empty) {
            remembered = CanvasBackgroundDrawer(progress, trackColor, color)
            composerImpl.updateRememberedValue(remembered)
         }

         val onDraw = remembered as (DrawScope) -> Unit
         composerImpl.endReplaceGroup()
         composerImpl.content { Canvas(canvasModifier, onDraw) }
      }

      val recomposeScope = composerImpl.endRestartGroup()
      if (recomposeScope != null) {
         // The raw changed and defaults masks are stored so that a restart resolves defaults
         // exactly as this call did.
         recomposeScope.updateScope(ColorBoxContent(progress, actualModifier ?: Modifier, color, trackColor, changed, defaults))
      }
   }

   /**
    * In LTR the line runs from 0 to progress*width; in RTL it runs from (1-progress)*width to
    * width. With width 240 and progress 0.25, LTR draws 0→60 and RTL draws 180→240.
    */
   @JvmStatic
   fun drawTrack(drawScope: DrawScope, progress: Float, color: Long, strokeWidth: Float) {
      val width = drawScope.size.width
      val centerY = drawScope.size.height / 2
      val isLtr: Int
      if (drawScope.layoutDirection == LayoutDirection.Ltr) {
         isLtr = 1
      } else {
         isLtr = 0
      }

      val endX = (if (isLtr != 0) progress else 1.0F) * width
      drawScope.drawLine(Color(color.toULong()), Offset((if (isLtr != 0) 0.0F else 1.0F - progress) * width, centerY), Offset(endX, centerY), strokeWidth, StrokeCap.Round)
   }
}
