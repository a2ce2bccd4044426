package app.picker

/**
 * Suspending step that moves animatable by offset, counting from the value it holds when the step
 * runs.
 */
@Suppress("UNCHECKED_CAST")
class OffsetAnimationStep(
    @JvmField val animatable: v.e_2<Float, *>,
    @JvmField val offset: Float,
    completion: Ab.a_2<Any?>?
) : Cb.i_2(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(
        value: Any?,
        completion: Ab.a_2<*>
    ): Ab.a_2<Unit> {
        return OffsetAnimationStep(
            animatable,
            offset,
            completion as Ab.a_2<Any?>
        ) as Ab.a_2<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(
            value as Vb.H_2,
            completion as Ab.a_2<*>
        ) as OffsetAnimationStep).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = Bb.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                P2.g_2.H(result)
                val animatable: v.e_2<Float, *> = animatable
                // The target is relative to the live value. For example, at 12 with offset -4 the
                // target is 8. Two steps launched back to back each add to whatever value they
                // read.
                val targetValue = animatable.d() + offset
                // The label is set before suspending, so a resume goes to the finishing branch.
                label = 1
                if (animatable.e(
                        targetValue,
                        this
                    ) === coroutineSuspended
                ) {
                    return coroutineSuspended
                }
            }

            1 -> P2.g_2.H(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
