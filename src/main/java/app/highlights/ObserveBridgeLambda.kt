package app.highlights

import collector.OwnerCollector
import broadcast.VolumeReceiverRegistrar

/**
 * Started from the HighlightsPlugin init block and collects the volume flow for that plugin.
 */
class ObserveBridgeLambda(val owner: HighlightsPlugin, completion: Ab.a_2<Any?>?) :
    Cb.i_2(2, completion), Function2<Vb.H_2, Ab.a_2<Any?>, Any?> {
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED = Bb.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                P2.g_2.H(result)
                val activity = owner.activity
                val volumeFlow = V3.c_2.z(VolumeReceiverRegistrar(activity, null))
                val collector = OwnerCollector(6, owner)
                label = 1
                // Suspends for as long as the collection runs; label was set to 1 first so that
                // resume ends the body.
                if (volumeFlow.b(collector, this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            1 -> {
                P2.g_2.H(result)
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(`value`: Any?, completion: Ab.a_2<*>): Ab.a_2<Unit> {
        // The value argument is ignored, because only owner is captured.
        return ObserveBridgeLambda(owner, completion as Ab.a_2<Any?>) as Ab.a_2<Unit>
    }

    override fun invoke(p1: Vb.H_2, p2: Ab.a_2<Any?>): Any? {
        return (create(p1, p2) as ObserveBridgeLambda).invokeSuspend(Unit)
    }
}
