package app.picker

import kotlin.collections.D_2

/**
 * Fling-and-snap step. It decays from velocity initialValue, snaps to the nearest multiple of
 * step, moves valueState by the number of steps passed, calls onChange, then resets animatable to
 * 0. step must not be 0.
 */
@Suppress("UNCHECKED_CAST")
class SnapToStepLambda(
    @JvmField val animatable: v.e_2<Float, v.u_2>,
    @JvmField val initialValue: Float,
    @JvmField val step: Float,
    @JvmField val valueState: X.n0_2<Int>,
    @JvmField val onChange: Function1<Int, Unit>,
    completion: Ab.a_2<Any?>?
) : Cb.i_2(2, completion), Function2<Any?, Any?, Any?> {
    /**
     * Holds the snapped target across the suspension at label 2.
     */
    @JvmField
    var value: Float = 0f

    @JvmField
    var label: Int = 0

    override fun create(
        value: Any?,
        completion: Ab.a_2<*>
    ): Ab.a_2<Unit> {
        return SnapToStepLambda(
            animatable,
            initialValue,
            step,
            valueState,
            onChange,
            completion as Ab.a_2<Any?>
        ) as Ab.a_2<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(
            value as Vb.H_2,
            completion as Ab.a_2<*>
        ) as SnapToStepLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = Bb.a_2.COROUTINE_SUSPENDED
        val animatable: v.e_2<Float, v.u_2> = animatable
        val f2: Float = step
        val dpValue: Float
        // Resuming after the snap animation, so the target saved in value is restored.
        if (label == 2) {
            dpValue = value
            P2.g_2.H(result)
        } else {
            val decayResult: Any?
            when (label) {
                0 -> {
                    P2.g_2.H(result)
                    val velocity = initialValue
                    val decaySpec = v.f_2.n(100.0f, 1)
                    label = 1
                    val startValue = animatable.d()
                    val converter = animatable.a
                    val velocityVector = converter.a.invoke(velocity)
                    val decayAnimation = app.content3.A_2(decaySpec, converter, startValue, velocityVector)
                    val lastFrameTime = animatable.c.g
                    val snapshotFlow = v.b_2(
                        animatable,
                        velocity,
                        decayAnimation,
                        lastFrameTime,
                        null,
                        null
                    )
                    decayResult = v.e0_2.a(
                        animatable.f,
                        snapshotFlow,
                        this
                    )
                    if (decayResult === coroutineSuspended) {
                        return coroutineSuspended
                    }
                }

                1 -> {
                    P2.g_2.H(result)
                    decayResult = result
                }

                3 -> {
                    P2.g_2.H(result)
                    return Unit
                }

                else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            val f: Float = ((decayResult as v.m_2<*, *>).a.d.value as Number).toFloat()
            // Kotlin % keeps the sign of f. With step 40, f = 95 gives 15 and f = -70 gives -30.
            val f3 = f % f2
            // Pick whichever of -step, 0 and step lies closest to the remainder
            val iterator = D_2.j(-f2, 0.0f, f2).iterator()
            // Only a strictly smaller distance replaces the current pick, so ties keep the earlier
            // candidate in the order -step, 0, step.
            var element: Any? = null
            if (iterator.hasNext()) {
                element = iterator.next()
                if (iterator.hasNext()) {
                    var abs = Math.abs((element as Number).toFloat() - f3)
                    do {
                        val element2 = iterator.next()
                        val abs2 =
                            Math.abs((element2 as Number).toFloat() - f3)
                        if (java.lang.Float.compare(abs, abs2) > 0) {
                            element = element2
                            abs = abs2
                        }
                    } while (iterator.hasNext())
                }
            }
            // toInt truncates toward zero, matching the sign of the remainder. f = 95 gives 80 + 0
            // = 80; f = -70 gives -40 + -40 = -80.
            val f4: Float =
                f2 * (f / f2).toInt() + (element!! as Number).toFloat()
            dpValue = f4
            value = f4
            // The label is set before the snap animation suspends, so the resume takes the label 2
            // path.
            label = 2
            if (v.e_2.b(
                    animatable,
                    f4,
                    null,
                    null,
                    this,
                    14
                ) === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        // The value moves opposite to the offset. A snap to 80 with step 40 lowers valueState by
        // 2.
        valueState.value = valueState.value - (dpValue / f2).toInt()
        onChange.invoke(valueState.value)
        // The animatable returns to 0, so the next fling measures from the origin. The result is
        // already in valueState.
        label = 3
        if (animatable.e(
                0.0f,
                this
            ) === coroutineSuspended) {
            return coroutineSuspended
        }
        return Unit
    }
}
