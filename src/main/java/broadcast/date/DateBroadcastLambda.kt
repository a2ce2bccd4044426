package broadcast.date

import callback.CapturedAction
import java.time.LocalDate
import receiver.DateChangeReceiver

/**
 * Sends today's date to the producer, registers a [DateChangeReceiver] on the owner's context and
 * suspends until the producer is closed.
 */
class DateBroadcastLambda(
    val owner: DateChangeSource,
    completion: Ab.a_2<Any?>?,
) : Cb.i_2(2, completion), Function2<Xb.x_2, Ab.a_2<Any?>, Any?> {
    /**
     * 0 means not started and 1 means suspended in the close wait. Any other value throws.
     */
    var label = 0

    var scope: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        val COROUTINE_SUSPENDED = Bb.a_2.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                P2.g_2.H(result)
                val producer = scope as Xb.x_2
                // The current date is sent before the receiver is registered, so the producer has
                // a value before the first change arrives.
                val date = LocalDate.now()
                (producer as Xb.l_2).k(date)
                val receiver = DateChangeReceiver(owner, producer)
                owner.context.registerReceiver(receiver, owner.filter)
                // The registered receiver is handed to the close action.
                val onClose = CapturedAction(owner, 17, receiver)
                // Set before suspending so that a resume enters branch 1.
                label = 1
                if (o3.g_2.n(producer, onClose, this) === COROUTINE_SUSPENDED) {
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
        val lambda = DateBroadcastLambda(owner, completion as Ab.a_2<Any?>)
        // The producer given to create is kept here and read when the body starts.
        lambda.scope = value
        return lambda as Ab.a_2<Unit>
    }

    override fun invoke(p1: Xb.x_2, p2: Ab.a_2<Any?>): Any? {
        return (create(p1, p2) as DateBroadcastLambda).invokeSuspend(Unit)
    }
}
