/*
 * A function object that returns the text unchanged and ignores the annotation.
 */
package app.cycles

import android.text.Annotation

object AnnotationTextSelector : (String, Annotation) -> String {
    override fun invoke(text: String, annotation: Annotation): String {
        return text
    }
}
