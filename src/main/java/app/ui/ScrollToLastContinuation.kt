package app.ui

import app.database.queries.ScreenComposables
import app.screen.ScrollState
import coroutine.Continuation
import scope.TaskScope
import suspending.SuspendBlock
import suspension.CoroutineSignals

class ScrollToLastContinuation(
    @JvmField val scroller: ScrollState,
    completion: Continuation?
) : SuspendBlock(2, completion), Function2<TaskScope, Continuation, Any?> {
    @JvmField var step = 0

    /**
     * Each call builds a fresh instance with step 0, so one coroutine's progress never leaks into
     * another.
     */
    override fun create(value: Any?, completion: Continuation?): Continuation =
        ScrollToLastContinuation(scroller, completion)

    override fun invoke(p1: TaskScope, p2: Continuation): Any? =
        (create(p1, p2) as ScrollToLastContinuation).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSignals.COROUTINE_SUSPENDED
        when (step) {
            0 -> {
                ScreenComposables.throwIfFailure(result)
                // Targets the item three before the end. For example, 10 items gives index 7.
                val dest = scroller.state.layout.itemCount() - 3
                // Set before the suspending call so that a resume lands in branch 1.
                step = 1
                if (ScrollState.scrollTo(scroller, dest, this) == coroutineSuspended) return coroutineSuspended
            }
            1 -> ScreenComposables.throwIfFailure(result)
            else -> error("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
