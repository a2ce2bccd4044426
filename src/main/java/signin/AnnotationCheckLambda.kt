/*
 * Runs the stored action when the offset passed in hits a string annotation of the stored text.
 */
package signin

import androidx.compose.ui.text.AnnotatedString as AnnotatedText

class AnnotationCheckLambda(
    val text: AnnotatedText,
    val action: Function0<*>,
    val kind: Int,
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        when (kind) {
            // Kind 1 also requires that first annotation's item to be non-null.
            1 -> if (text.getStringAnnotations(index, index).firstOrNull()?.item != null) action.invoke()
            else -> if (text.getStringAnnotations(index, index).firstOrNull() != null) action.invoke()
        }
    }
}
