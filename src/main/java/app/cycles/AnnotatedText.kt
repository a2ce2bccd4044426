/*
 * Pairs a styled text with annotations keyed by character index ranges, and looks an annotation up
 * by index.
 */
package app.cycles

import android.text.Annotation
import androidx.compose.ui.text.AnnotatedString as StyledText
import kotlin.reflect.KProperty

class AnnotatedText(
    val text: StyledText,
    private val annotationRanges: LinkedHashMap<IntRange, Annotation>,
) {
    fun getAnnotation(index: Int): Annotation? {
        // The first range containing index, in insertion order, wins; returns null when no range
        // covers it.
        return annotationRanges.entries.firstOrNull { index in it.key }?.value
    }

    fun getValue(property: KProperty<*>): StyledText {
        return text
    }
}
