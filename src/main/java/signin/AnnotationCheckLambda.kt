package signin

import app.cycles.AnnotatedText

class AnnotationCheckLambda(
    val text: AnnotatedText,
    val action: Function0<*>,
    val kind: Int,
) : Function1<Int, Unit> {
    override fun invoke(index: Int) {
        when (kind) {
            // Kind 1 also needs the annotation's value to be non-null. Other kinds fire on any
            // annotation found at the index.
            1 -> if (text.annotationAt(index)?.value != null) action.invoke()
            else -> if (text.annotationAt(index) != null) action.invoke()
        }
    }
}
