package app.decimal

import X.t1_2

/**
 * Suspend block that watches [state] as a flow and runs [onConfirm] from the collector it
 * builds. The body is the resumable form of the coroutine, driven by [label].
 */
class InputStateCollector(
    @JvmField val state: t1_2<*>,
    completion: Ab.a_2<Any?>?,
    @JvmField val onConfirm: Function0<Unit>
) : Cb.i_2(2, completion), Function2<Vb.H_2, Ab.a_2<Any?>, Any?> {
    /**
     * 0 means the first run. 1 means it was resumed after the collection suspended. Any other
     * value is rejected below.
     */
    @JvmField
    var label: Int = 0

    /**
     * Builds a fresh instance for each launch, so every run starts with its own label at 0.
     */
    override fun create(value: Any?, completion: Ab.a_2<*>): Ab.a_2<Unit> {
        @Suppress("UNCHECKED_CAST")
        return InputStateCollector(state, completion as Ab.a_2<Any?>, onConfirm)
    }

    override fun invoke(scope: Vb.H_2, completion: Ab.a_2<Any?>): Any? {
        return (create(scope, completion) as InputStateCollector).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = Bb.a_2.COROUTINE_SUSPENDED
        val current = label
        if (current != 0) {
            if (current != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            P2.g_2.H(result)
        } else {
            P2.g_2.H(result)
            val flow = V3.c_2.I(V3.c_2.H(P3.E_2.E(C.o_2(state, 20))))
            val mapped = Qg.g_2(flow, 10)
            val collector = Xe.y_2(7, onConfirm)
            // Set before the suspending call so that a later resume enters the label-1 branch
            // instead of collecting again.
            label = 1
            // Returning the suspended marker hands control back; the outcome arrives later through
            // invokeSuspend.
            if (mapped.b(collector, this) === suspended) {
                return suspended
            }
        }
        return Unit
    }
}
