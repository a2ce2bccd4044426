package app.ui

/**
 * This coroutine asks the controller to move three past its current index.
 */
class OffsetSyncCoroutine(val controller: D.P_2, completion: Ab.a_2<Any?>?) :
    Cb.i_2(2, completion), Function2<Any?, Any?, Any?> {
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: Ab.a_2<*>): Ab.a_2<Unit> {
        return OffsetSyncCoroutine(controller, completion as Ab.a_2<Any?>)
    }

    override fun invoke(arg1: Any?, arg2: Any?): Any? =
        (create(arg1 as Vb.H_2?, arg2 as Ab.a_2<*>) as OffsetSyncCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(value: Any?): Any? {
        val coroutineSuspended = Bb.a_2.COROUTINE_SUSPENDED
        // Label 1 means the coroutine is resuming after D.P_2.i suspended. Any other nonzero label
        // is an invalid resume.
        if (this.label != 0) {
            if (this.label == 1) {
                P2.g_2.H(value)
            } else {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        } else {
            P2.g_2.H(value)
            val state = this.controller
            val currentIndex = state.b.a.e()
            // For example, current index 4 gives target 7. No upper bound is applied here.
            val targetIndex = currentIndex + 3
            // The label is set before the call so that a resume enters the label-1 branch.
            this.label = 1
            if (D.P_2.i(state, targetIndex, this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}
