/*
 * Maps every text Annotation to the same style, ignoring the annotation's content: ThemeColors.n2
 * color with the highlight shape.
 */
package app.signup

import android.text.Annotation
import app.theme.ThemeColors
import app.ui.style.ColorModifier
import app.ui.style.TextStyleData

internal object TextStyleProvider : (Annotation) -> TextStyleData {
  override fun invoke(annotation: Annotation): TextStyleData =
      TextStyleData(
          color = ThemeColors.n2,
          shapeRes = ColorModifier.highlight,
      )
}
