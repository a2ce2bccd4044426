package app.picker

import X.t1_2

/**
 * When enabled, waits 1700 ms and then calls the current callback with false. If the wait throws,
 * false is still delivered before the error is rethrown.
 */
@Suppress("UNCHECKED_CAST")
class DelayedHideLambda(
    @JvmField val enabled: Boolean,
    @JvmField val callbackState: t1_2<Function1<Boolean, Unit>>,
    completion: Ab.a_2<Any?>?
) : Cb.i_2(2, completion), Function2<Any?, Any?, Any?> {
    @JvmField
    var label: Int = 0

    override fun create(
        value: Any?,
        completion: Ab.a_2<*>
    ): Ab.a_2<Unit> {
        return DelayedHideLambda(
            enabled,
            callbackState,
            completion as Ab.a_2<Any?>
        ) as Ab.a_2<Unit>
    }

    override fun invoke(value: Any?, completion: Any?): Any? {
        return (create(
            value as Vb.H_2,
            completion as Ab.a_2<*>
        ) as DelayedHideLambda).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = Bb.a_2.COROUTINE_SUSPENDED
        val callbackState = callbackState
        when (label) {
            0 -> {
                P2.g_2.H(result)
                // When disabled, returns at once and the callback is never called.
                if (!enabled) {
                    return Unit
                }
                try {
                    label = 1
                    if (W6.v_2.J(1700L, this) === coroutineSuspended) {
                        return coroutineSuspended
                    }
                } catch (th: Throwable) {
                    callbackState.value.invoke(false)
                    throw th
                }
            }

            1 -> try {
                P2.g_2.H(result)
            } catch (th2: Throwable) {
                callbackState.value.invoke(false)
                throw th2
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // The callback is read from state at call time, so one replaced during the wait is the one
        // invoked.
        callbackState.value.invoke(false)
        return Unit
    }
}
