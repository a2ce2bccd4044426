package app.highlights

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import state.ValueProcessor

class UpdateHighlightsLambda(
    val source: MethodCall,
    val owner: HighlightsPlugin,
    val target: MethodChannel.Result,
    completion: Ab.a_2<Any?>?,
) : Cb.i_2(2, completion), Function2<Vb.H_2, Ab.a_2<Any?>, Any?> {
    /**
     * 0 means not started and 1 means waiting on withDispatcher.
     */
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        var outcome = result
        val COROUTINE_SUSPENDED = Bb.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                P2.g_2.H(outcome)
                // A source that is not a List is treated as an empty list.
                val eventsList = (source.arguments as? List<*>)?.h0() ?: emptyList()
                val highlights = owner.highlightsLazy.value as ValueProcessor
                // Set before the call so that a resume enters branch 1.
                label = 1
                outcome = highlights.withDispatcher(eventsList, this)
                if (outcome === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> {
                P2.g_2.H(outcome)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // Both paths reach here. outcome is either the direct return or the value the coroutine
        // resumed with.
        target.success(outcome as List<*>?)
        return Unit
    }

    /**
     * The value argument is not used, because every input comes from the captured fields.
     */
    override fun create(`value`: Any?, completion: Ab.a_2<*>): Ab.a_2<Unit> {
        return UpdateHighlightsLambda(
            source,
            owner,
            target,
            completion as Ab.a_2<Any?>
        ) as Ab.a_2<Unit>
    }

    override fun invoke(p1: Vb.H_2, p2: Ab.a_2<Any?>): Any? {
        return (create(p1, p2) as UpdateHighlightsLambda).invokeSuspend(Unit)
    }
}
