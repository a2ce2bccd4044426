/*
 * Turns any android.text.Annotation into a bold SpanStyle, ignoring the annotation's key and
 * value.
 */
package app.ui.compose

import android.text.Annotation
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight

object DefaultTextStyleLambda : Function1<Annotation, SpanStyle> {
    override fun invoke(it: Annotation): SpanStyle {
        return SpanStyle(fontWeight = FontWeight.Bold)
    }
}
