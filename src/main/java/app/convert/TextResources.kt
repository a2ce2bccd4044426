package app.convert

import android.graphics.Typeface
import android.text.Annotation
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import app.cycles.AnnotatedText

/*
 * The text-resource helpers of the cycle phase and onboarding screens (annotated string resources
 * styled per annotation), moved from the ConverterUtils grab-bag, where R8 had merged them with
 * WorkManager's type converters.
 */

@Composable
fun rememberAnnotatedText(
    text: CharSequence,
    keys: Array<String>,
    styleProvider: (Annotation) -> SpanStyle,
    textTransform: (String, Annotation) -> String = { string, _ -> string },
    targetThemeStyles: List<Annotation>? = null
): AnnotatedText {
    // Only text, keys and targetThemeStyles key the cache. A new styleProvider or
    // textTransform on its own reuses the old result. Arrays compare by identity, so a new
    // keys array with the same contents recomputes.
    return remember(text, keys, targetThemeStyles) {
        val spannedText = SpannedString.valueOf(text)
        val allAnnotations = spannedText.getSpans(0, spannedText.length, Annotation::class.java)
        val filteredAnnotations = allAnnotations.filter { keys.contains(it.key) }
        val stringRangesToAnnotations = linkedMapOf<IntRange, Annotation>()

        val annotatedString = AnnotatedString.Builder().apply {
            if (filteredAnnotations.isEmpty()) {
                // With no matching annotation, the plain text is kept and the range map
                // stays empty.
                append(text.toString())
            } else {
                // Each gap is taken from the end of the previous annotation to the start
                // of this one. This relies on the filtered annotations being in text order
                // and not overlapping.
                filteredAnnotations.forEachIndexed { annotationIndex, annotation ->
                    val styledRangeStart = spannedText.getSpanStart(annotation)
                    val styledRangeEnd = spannedText.getSpanEnd(annotation)
                    val previousAnnotation = filteredAnnotations.getOrNull(annotationIndex - 1)
                    val processedStringStart = previousAnnotation?.let { spannedText.getSpanEnd(it) } ?: 0
                    // push string before styled range into text builder's string
                    append(spannedText.subSequence(processedStringStart, styledRangeStart).toString())
                    // push styled range into the text builder, then transform the text inside styled range
                    val pushedIndex = pushStyle(styleProvider(annotation))
                    try {
                        append(
                            textTransform(
                                spannedText.subSequence(styledRangeStart, styledRangeEnd).toString(),
                                annotation
                            )
                        )
                    } finally {
                        // Popping in finally keeps the style stack balanced if
                        // styleProvider's style was pushed and textTransform throws.
                        pop(pushedIndex)
                    }

                    // if we are at the last annotation, push the rest of the string into text builder
                    if (annotationIndex == filteredAnnotations.lastIndex) {
                        // The tail after the last annotation is appended exactly once.
                        // Without it, the text after the final span would be lost.
                        append(spannedText.subSequence(styledRangeEnd, spannedText.length).toString())
                    }
                    // Keys are offsets in the source text, and they include the exclusive
                    // span end. For an annotation over "abc" starting at 4, the key is
                    // 4..7. These offsets match annotatedString only while textTransform
                    // keeps the length unchanged.
                    stringRangesToAnnotations[styledRangeStart..styledRangeEnd] = annotation
                }
            }
        }.toAnnotatedString()

        AnnotatedText(annotatedString, stringRangesToAnnotations)
    }
}

@Composable
fun stringResource(id: Int): CharSequence {
    // read so the text is resolved again when the configuration changes
    LocalConfiguration.current
    val context = LocalContext.current
    // getText keeps the resource's spans, such as Annotation, which rememberAnnotatedText
    // reads. A plain string would drop them.
    return context.resources.getText(id)
}

fun Spanned.toAnnotatedString(): AnnotatedString {
    val builder = AnnotatedString.Builder()
    builder.append(this.toString())
    getSpans(0, length, Any::class.java).forEach { span ->
        val start = getSpanStart(span)
        val end = getSpanEnd(span)
        // Only bold, italic, bold-italic, underline and foreground colour are carried
        // over. Other spans and StyleSpan NORMAL are dropped, but their text remains.
        when (span) {
            is StyleSpan -> when (span.style) {
                Typeface.BOLD -> builder.addStyle(style = SpanStyle(fontWeight = FontWeight.Bold), start = start, end = end)
                Typeface.ITALIC -> builder.addStyle(
                    style = SpanStyle(fontStyle = FontStyle.Italic),
                    start = start,
                    end = end
                )

                Typeface.BOLD_ITALIC -> builder.addStyle(
                    style = SpanStyle(
                        fontWeight = FontWeight.Bold,
                        fontStyle = FontStyle.Italic
                    ),
                    start = start,
                    end = end
                )
            }

            is UnderlineSpan -> builder.addStyle(
                style = SpanStyle(textDecoration = TextDecoration.Underline),
                start = start, end = end
            )

            is ForegroundColorSpan -> builder.addStyle(
                style = SpanStyle(color = Color(span.foregroundColor)),
                start = start, end = end
            )
        }
    }

    return builder.toAnnotatedString()
}
