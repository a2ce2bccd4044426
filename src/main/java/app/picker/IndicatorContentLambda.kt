/*
 * Stored by Indicator on its restart scope, it calls Indicator again with the arguments it
 * captured, so the indicator can run again without its caller.
 */
package app.picker

class IndicatorContentLambda(
    @JvmField val visible: Boolean,
    @JvmField val onFinished: Function0<Unit>,
    @JvmField val modifier: j0.r_2?,
    @JvmField val duration: Long,
    @JvmField val changed: Int,
    @JvmField val changedFlags: Int
) : kotlin.jvm.internal.r_2<Unit>(2), Function2<X.o_2, Int, Unit> {
    override fun invoke(composer: X.o_2, i: Int) {
        // Bit 1 is forced on in the saved changed value before it goes through X.u_2.q; the
        // incoming int is not used.
        val updatedChanged = X.u_2.q(changed or 1)
        InsightsIndicator.Indicator(
            visible,
            onFinished,
            modifier,
            duration,
            composer,
            updatedChanged,
            changedFlags
        )
    }
}
