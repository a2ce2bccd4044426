/*
 * Wraps a call to CourseInfoCard so it can be invoked later with only a composer and a changed
 * value, replaying the fourteen stored arguments. The incoming changed value is ignored. Only
 * changedFlags gets its lowest bit forced on before conversion; for example 6 becomes 7, while
 * changedFlags2 and defaultFlags are passed through unaltered.
 */
package app.course

import kotlin.jvm.functions.Function1
import kotlin.jvm.functions.Function2

// Restart lambda that re-invokes CourseInfoCard with the updated changed flags.
internal class LessonContentLambda(
    private val title: String,
    private val subtitle: String,
    private val description: String,
    private val index: Int,
    private val locked: Boolean,
    private val onClick: Function1<Any?, Unit>,
    private val state: CourseTab,
    private val onNext: Function1<Any?, Unit>,
    private val onPrevious: Function1<Any?, Unit>,
    private val onComplete: Function1<Any?, Unit>,
    private val modifier: j0.r_2,
    private val changedFlags: Int,
    private val changedFlags2: Int,
    private val defaultFlags: Int
) : Function2<X.o_2, Int, Unit> {

    override fun invoke(composer: X.o_2, changed: Int) {
        val combinedChanged = X.u_2.q(changedFlags or 1)
        val combinedChanged2 = X.u_2.q(changedFlags2)
        
        CourseInfoCard(
            title,
            subtitle,
            description,
            index,
            locked,
            onClick,
            state,
            onNext,
            onPrevious,
            onComplete,
            modifier,
            composer,
            combinedChanged,
            combinedChanged2,
            defaultFlags
        )
    }
}
