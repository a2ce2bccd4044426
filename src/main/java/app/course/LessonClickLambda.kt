package app.course

import app.content2.CourseDocument
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

// Click handler that opens the given document.
internal class LessonClickLambda(
    private val onSelect: Function1<Any?, Unit>,
    private val lesson: CourseDocument,
    private val position: Int,
    private val mode: Int
) : Function0<Unit> {

    /**
     * The lesson and its list position travel as one CourseAction2.OpenDocument, so onSelect needs only a
     * single argument.
     */
    override fun invoke() {
        onSelect(CourseAction2.OpenDocument(lesson, position))
    }
}
