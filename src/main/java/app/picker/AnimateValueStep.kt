package app.picker

/**
 * Suspending step that animates animatable to the size held in sizeState, over 500 ms with no
 * delay.
 */
@Suppress("UNCHECKED_CAST")
class AnimateValueStep(
    @JvmField val animatable: v.e_2<b1.e_2, *>,
    @JvmField val sizeState: X.n0_2<b1.e_2>,
    completion: Ab.a_2<Any?>?
) : Cb.i_2(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(
        value: Any?,
        completion: Ab.a_2<*>
    ): Ab.a_2<Unit> {
        return AnimateValueStep(
            animatable,
            sizeState,
            completion as Ab.a_2<Any?>
        ) as Ab.a_2<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(
            value as Vb.H_2,
            completion as Ab.a_2<*>
        ) as AnimateValueStep).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = Bb.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                P2.g_2.H(result)
                // The size is read when the step runs, not when it is launched, so the latest
                // measured size is the target.
                val dpValue = sizeState.value.a
                val target = b1.e_2(dpValue)
                val keyframeSpec = v.f_2.t(
                    500,
                    0,
                    null,
                    6
                )
                // The label is set before the call, so a resume after suspension goes to branch 1
                // and finishes.
                label = 1
                if (v.e_2.b(
                        animatable,
                        target,
                        keyframeSpec,
                        null,
                        this,
                        12
                    ) === coroutineSuspended) {
                    return coroutineSuspended
                }
            }

            // Resume point once the suspended animation returns.
            1 -> P2.g_2.H(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
