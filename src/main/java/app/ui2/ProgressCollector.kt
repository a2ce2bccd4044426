/*
 * Runs a caller's block with a progress flow made from state.channel, and checks afterwards that
 * the flow was collected. The check uses a shared boolean holder that a kind 0
 * MessageSendCollector sets when its handler runs. The holder is saved in progressState so the
 * check still works if the block suspends.
 */
package app.ui2

class ProgressCollector(
    val block: Function2<Any?, Any?, Any?>,
    val state: BackProgressInstance,
    continuation: Ab.a_2?
) : Cb.i_2(2, continuation), Function2<Any?, Any?, Any?> {

    var progressState: kotlin.jvm.internal.G_2? = null

    var label = 0

    override fun create(value: Any?, continuation: Ab.a_2?): Ab.a_2 {
        return ProgressCollector(block, state, continuation)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every invocation creates a fresh instance, so label starts at 0.
        return (create(p1 as Vb.H_2, p2 as Ab.a_2) as ProgressCollector).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        val suspended = Bb.a_2.COROUTINE_SUSPENDED
        val collected: kotlin.jvm.internal.G_2
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // On resumption the flag saved before suspending is read back instead of creating a
            // new one.
            collected = progressState!!
            P2.g_2.H(result)
        } else {
            P2.g_2.H(result)
            collected = kotlin.jvm.internal.G_2(0)
            val channel = state.channel
            val flow = Yb.d_2(channel, true)
            // Marks the flag once the handler has collected the progress flow
            val completion = MessageSendCollector(collected, null, 0)
            val progress = Yb.w_2(flow, completion)
            progressState = collected
            label = 1
            if (block.invoke(progress, this) === suspended) {
                return suspended
            }
        }
        // Reached both after an immediate return and after resumption. It throws if the completion
        // handler never set the flag.
        if (!collected.a) throw IllegalStateException("You must collect the progress flow".toString())
        return Unit
    }
}
