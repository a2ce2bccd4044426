package textutils

import android.text.Annotation
import android.text.Spanned
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString

/** A string resource with its spans (`<annotation>` tags kept). */
@Composable
fun charSequenceResource(id: Int): CharSequence = LocalContext.current.resources.getText(id)

/** [text] with each `<annotation>` span whose key is one of the keys styled and tagged by that key, in order. */
class LinkedText(val text: AnnotatedString)

@Composable
fun rememberLinkedText(text: CharSequence, keys: Array<String>, linkStyle: () -> SpanStyle): LinkedText {
    val style = linkStyle()
    return remember(text, style) {
        LinkedText(buildAnnotatedString {
            append(text.toString())
            (text as? Spanned)?.getSpans(0, text.length, Annotation::class.java)?.forEach { span ->
                if (span.key in keys) {
                    val start = text.getSpanStart(span)
                    val end = text.getSpanEnd(span)
                    addStyle(style, start, end)
                    addStringAnnotation(span.key, span.value, start, end)
                }
            }
        })
    }
}
