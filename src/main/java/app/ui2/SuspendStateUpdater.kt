/*
 * Copies visible into the callback's a field and fires its optional c hook. When visible is false,
 * it passes null to c on the channel of the stored BackProgressInstance, if there is one, and
 * clears the holder so a later call finds nothing. Each invoke runs a fresh instance straight
 * through with no suspension point.
 */
package app.ui2

class SuspendStateUpdater(
    val state: PredictiveBackCallback,
    val visible: Boolean,
    val onDismissHolder: kotlin.jvm.internal.K_2,
    continuation: Ab.a_2?
) : Cb.i_2(2, continuation), Function2<Any?, Any?, Any?> {

    override fun create(value: Any?, continuation: Ab.a_2?): Ab.a_2 {
        return SuspendStateUpdater(state, visible, onDismissHolder, continuation)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as Vb.H_2, p2 as Ab.a_2) as SuspendStateUpdater).invokeSuspend(Unit)
    }

    public override fun invokeSuspend(result: Any?): Any? {
        P2.g_2.H(result)
        val callback: d.C_2 = state
        callback.a = visible
        val enabled = visible
        callback.c?.invoke()
        if (!enabled) {
            val instance = onDismissHolder.a as BackProgressInstance?
            if (instance != null) {
                // The holder is cleared after this call whether or not an instance was present.
                instance.channel.c(null)
            }
            onDismissHolder.a = null
        }
        return Unit
    }
}
