/*
 * Renders one of three bodies chosen by kind: a lesson row, a question type card, or a calendar
 * day cell. The untyped fields content, lessonState and onClickHandler are cast in invoke to
 * whatever the chosen branch needs, so the constructor used must supply matching types or a
 * ClassCastException follows. For lesson rows, renderLessonItem nests four layout nodes, picks a
 * status icon from the lesson flags, and adds a document link. That link's click handler is a
 * cached LessonClickLambda that reports the document and index through onClickHandler.
 */
package app.course

import B.l0_2
import B.o0_2
import B.p0_2
import U.l3_2
import U.s3_2
import U.u3_2
import calendar.CalendarDayCell
import day.DayState
import app.content2.CourseDocument
import app.content2.CourseLesson
import question.QuestionTypeCard
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

/**
 * The meaning of index depends on kind. For kind 0 it is the list position handed to
 * LessonClickLambda. For the other kinds it is combined with 1 and passed as the flags argument.
 */
internal class LessonItemComposable private constructor(
    private val kind: Int, // 0: lesson row, 1: question type card, else: calendar day cell
    private val content: Any?,
    private val enabled: Boolean,
    private val lessonState: Any?,
    private val onClickHandler: Any?,
    private val index: Int
) : Function2<X.o_2, Int, Unit> {

    /**
     * Reorders its arguments into the private constructor, so the caller chooses kind;
     * onClickHandler is typed here, but each branch later casts it again.
     */
    constructor(
        content: Any?,
        enabled: Boolean,
        lessonState: Any?,
        onClickHandler: wb.g_2,
        index: Int,
        kind: Int
    ) : this(kind, content, enabled, lessonState, onClickHandler, index)

    /**
     * Always produces kind 2, so invoke reaches the else branch and renders CalendarDayCell with
     * label, dayState and interactionSource.
     */
    constructor(
        label: String,
        dayState: DayState,
        enabled: Boolean,
        interactionSource: A.n_2,
        index: Int
    ) : this(2, label, enabled, dayState, interactionSource, index)

    /**
     * Any kind other than 0 or 1, including negative values, falls through to the calendar branch.
     */
    override fun invoke(composer: X.o_2, changed: Int) {
        when (kind) {
            0 -> renderLessonItem(composer, changed)
            1 -> {
                // The casts assume the first constructor was given a column scope and two
                // no-argument callbacks.
                val columnScope = content as B.C_2
                val onFirst = lessonState as Function0<Unit>
                val onSecond = onClickHandler as Function0<Unit>
                QuestionTypeCard(columnScope, enabled, onFirst, onSecond, composer, X.u_2.q(index or 1))
            }
            else -> {
                CalendarDayCell(
                    content as String,
                    lessonState as DayState,
                    enabled,
                    onClickHandler as A.n_2,
                    composer,
                    X.u_2.q(index or 1)
                )
            }
        }
    }

    private fun renderLessonItem(composer: X.o_2, changed: Int) {
        // Masking keeps bits 0, 1 and 3, and the early return happens only when exactly bit 1
        // remains and A() holds: changed 2 may skip, 3 or 10 never do.
        if ((changed and 0xb) == 2) {
            val skipComposer = composer as X.s_2
            if (skipComposer.A()) {
                skipComposer.P()
                return
            }
        }
        // lessonState may be null here; a null document switches the bottom of the row from a link
        // to spacing.
        val lesson = content as CourseLesson
        val document = lessonState as CourseDocument?
        val lessonMutable = onClickHandler as Function1<Any?, Unit>

        val modifier = j0.o_2.b

        // Box holding the optional status icon
        val boxPolicy = B.u_2.e(j0.b_2.a, false)
        val composerImpl = composer as X.s_2
        val boxHash = composerImpl.P
        val boxLocals = composerImpl.n()
        val boxModifier = j0.a_2.d(composer, modifier)
        val nodeFactory = H0.k_2.b
        // Checked once but tested before each of the four node blocks; when false, every block
        // throws NullPointerException before building anything.
        val hasValidApplier = composerImpl.a is X.f_2
        if (!hasValidApplier) {
            Vb.L_2.A()
            throw NullPointerException()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.i0()
        }
        val setMeasurePolicy = H0.k_2.g
        V3.m_2.w(composer, boxPolicy, setMeasurePolicy)
        val setLocals = H0.k_2.f
        V3.m_2.w(composer, boxLocals, setLocals)
        val setHash = H0.k_2.j
        // The hash step runs on the first pass or when the value from K differs from the hash
        // captured above; the same test repeats for each node.
        if (composerImpl.O || composerImpl.K() != boxHash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(boxHash, composerImpl, boxHash, setHash)
        }
        val setModifier = H0.k_2.d
        V3.m_2.w(composer, boxModifier, setModifier)
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val premium = lesson.isPremium
        val completed = lesson.isCompleted

        // Lock takes precedence. A premium lesson with enabled false shows the lock even if
        // completed. A completed lesson with enabled true shows the completed icon. Any other
        // lesson gets null and no image.
        val iconRes: Int? =
            if (premium && !enabled) cyvinia.menstruationtracker.fertilityapp.R.drawable.ic_content_lock
            else if (completed) cyvinia.menstruationtracker.fertilityapp.R.drawable.ic_lesson_completed
            else null

        composerImpl.V(-2062834464)
        if (iconRes != null) {
            // The image is drawn only for a non-null iconRes, with size 28 for completed lessons
            // and 30 for locked ones.
            androidx.compose.foundation.a_2.c(
                o4.c_2.K(iconRes, composer, 0),
                null,
                androidx.compose.foundation.layout.e_2.o(
                    androidx.compose.foundation.layout.a_2.v(
                        boxScope.a(j0.a_2.e(modifier, 1.0f), j0.b_2.e),
                        10f
                    ),
                    if (completed) 28f else 30f
                ),
                null,
                null,
                0.0f,
                null,
                composer,
                56,
                120
            )
        }
        // Closes the group opened just before the icon check, whether or not an image was drawn.
        composerImpl.r(false)

        // Outer column
        val columnArrangement = B.o_2.c
        val startAlignment = j0.b_2.T
        val columnPolicy = B.A_2.a(columnArrangement, startAlignment, composer, 0)
        val columnHash = composerImpl.P
        val columnLocals = composerImpl.n()
        val columnModifier = j0.a_2.d(composer, modifier)
        if (!hasValidApplier) {
            Vb.L_2.A()
            throw NullPointerException()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.i0()
        }
        V3.m_2.w(composer, columnPolicy, setMeasurePolicy)
        V3.m_2.w(composer, columnLocals, setLocals)
        if (composerImpl.O || composerImpl.K() != columnHash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(columnHash, composerImpl, columnHash, setHash)
        }
        V3.m_2.w(composer, columnModifier, setModifier)

        // Padded inner column with the texts
        val fillWidth = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
        val spacing = 16f
        // Pads start, top and end by 16 and leaves the bottom at 0.
        val paddedModifier = androidx.compose.foundation.layout.a_2.z(fillWidth, spacing, spacing, spacing, 0.0f, 8)
        val innerPolicy = B.A_2.a(B.o_2.g(spacing), startAlignment, composer, 6)
        val innerHash = composerImpl.P
        val innerLocals = composerImpl.n()
        val innerModifier = j0.a_2.d(composer, paddedModifier)
        if (!hasValidApplier) {
            Vb.L_2.A()
            throw NullPointerException()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.i0()
        }
        V3.m_2.w(composer, innerPolicy, setMeasurePolicy)
        V3.m_2.w(composer, innerLocals, setLocals)
        if (composerImpl.O || composerImpl.K() != innerHash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(innerHash, composerImpl, innerHash, setHash)
        }
        V3.m_2.w(composer, innerModifier, setModifier)

        // Row with tag and title; leaves room for the icon when one is shown
        val centerVertically = j0.b_2.R
        val rowArrangement = B.o_2.g(spacing)
        // End padding is 24 only when an icon is shown, so the title stays clear of the icon drawn
        // at the end of the box; otherwise it is 0.
        val rowModifierInput = androidx.compose.foundation.layout.a_2.z(
            modifier,
            0.0f,
            0.0f,
            if (iconRes == null) 0f else 24f,
            0.0f,
            11
        )
        val rowPolicy = l0_2.a(rowArrangement, centerVertically, composer, 54)
        val rowHash = composerImpl.P
        val rowLocals = composerImpl.n()
        val rowModifier = j0.a_2.d(composer, rowModifierInput)
        if (!hasValidApplier) {
            Vb.L_2.A()
            throw NullPointerException()
        }
        composerImpl.Z()
        if (composerImpl.O) {
            composerImpl.m(nodeFactory)
        } else {
            composerImpl.i0()
        }
        V3.m_2.w(composer, rowPolicy, setMeasurePolicy)
        V3.m_2.w(composer, rowLocals, setLocals)
        if (composerImpl.O || composerImpl.K() != rowHash) {
            com.amplifyframework.auth.cognito.actions.a_2.t(rowHash, composerImpl, rowHash, setHash)
        }
        V3.m_2.w(composer, rowModifier, setModifier)
        val rowScope = p0_2.a
        val tagText = lesson.tagText
        // The tag comes first in the row, then the title, which gets weight 1.0 so it takes the
        // width the tag leaves.
        LessonTag(lesson.tagIcon, lesson.tagColor, 0, composer, tagText)
        val localTypography = u3_2.a
        val titleStyle = (composerImpl.l(localTypography) as s3_2).j
        val titleWeight = U0.m_2.R
        val titleModifier = o0_2.a(rowScope, modifier, 1.0f)
        l3_2.b(
            lesson.title, titleModifier, 0L, 0L, null, titleWeight, null, 0L, null, null, 0L, 2, false, 4, 0, null,
            titleStyle, composer, 196608, 3120, 55260
        )
        composerImpl.r(true)

        composerImpl.V(1781182183)
        // A null subtitle adds no text, but the surrounding group is still opened and closed so
        // the structure matches either way.
        lesson.subtitle?.let { description ->
            val subtitleStyle = (composerImpl.l(localTypography) as s3_2).k
            l3_2.b(
                description, androidx.compose.foundation.layout.e_2.d(modifier, 1.0f), 0L, 0L, null, null, null, 0L,
                null, null, 0L, 2, false, 4, 0, null, subtitleStyle, composer, 48, 3120, 55292
            )
        }
        composerImpl.r(false)
        composerImpl.r(true)

        if (document != null) {
            composerImpl.V(1781182626)
            composerImpl.V(1781182844)
            // Uses non-short-circuit or, so all three inputs are checked on every pass even once
            // one has changed.
            val inputsChanged = composerImpl.g(lessonMutable) or composerImpl.g(document) or composerImpl.e(index)
            var remembered = composerImpl.K()
            // A new LessonClickLambda is built when any input changed or the stored value equals
            // X.n_2.a; otherwise the stored instance is reused. Its mode argument 0 is never read.
            if (inputsChanged || remembered == X.n_2.a) {
                remembered = LessonClickLambda(lessonMutable, document, index, 0)
                composerImpl.f0(remembered)
            }
            val onDocumentClick = remembered as Function0<Unit>
            composerImpl.r(false)
            val linkModifier = androidx.compose.foundation.layout.a_2.v(
                androidx.compose.foundation.a_2.j(modifier, false, null, onDocumentClick, 7),
                spacing
            )
            // Clicking the link calls onClickHandler with an OpenDocument holding this document
            // and index.
            DocumentLink(document.title, linkModifier, composer, 0, 0)
            composerImpl.r(false)
        } else {
            composerImpl.V(1781183018)
            // Without a document, spacing 16 goes to the layout call in place of the link, so the
            // column's bottom spacing is still present.
            androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(modifier, spacing), composer)
            composerImpl.r(false)
        }
        // These two closing calls, with the one after the subtitle, balance the node blocks opened
        // above in reverse order of opening.
        composerImpl.r(true)
        composerImpl.r(true)
    }
}
