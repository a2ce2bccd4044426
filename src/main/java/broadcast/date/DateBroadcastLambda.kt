/*
 * Implements a suspend lambda over a date producer as a state machine keyed by label. Label 0
 * sends today's date, registers the receiver and starts awaitClose; label 1 is the resume after
 * the producer closes. create gives each start a fresh instance holding the producer in scope, and
 * invoke runs that instance's first step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_SUPER_CLASS") // SuspendLambda: internal to the Kotlin runtime

package broadcast.date

import app.date.CurrentDateObserver
import calendar.DateObserver
import date.SystemEventReceiver
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Sends today's date to the producer, registers a [SystemEventReceiver] on the owner's context and
 * suspends until the producer is closed.
 */
class DateBroadcastLambda(
    val owner: CurrentDateObserver,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<ProducerScope<LocalDate>, Continuation<Any?>, Any?> {
    var label = 0

    var scope: Any? = null

    override fun invokeSuspend(result: Result<Any?>): Any? {
        when (label) {
            0 -> {
                result.getOrThrow()
                val producer = scope as ProducerScope<LocalDate>
                val date = LocalDate.now()
                producer.trySend(date)
                val receiver = SystemEventReceiver(owner, DateObserver { producer.trySend(it) })
                owner.context.registerReceiver(receiver, owner.filter)
                // Unregistering on close keeps the receiver registered exactly as long as the
                // producer is open.
                val onClose = { owner.context.unregisterReceiver(receiver) }
                label = 1
                // Label is set to 1 before starting, so a later resume takes the second branch. If
                // awaitClose returns without suspending, the step finishes with Unit at once.
                if (suspend { producer.awaitClose(onClose) }.startCoroutineUninterceptedOrReturn(this) === COROUTINE_SUSPENDED) {
                    return COROUTINE_SUSPENDED
                }
            }

            // Rethrows a failure delivered on resume, such as cancellation; otherwise the lambda
            // ends.
            1 -> {
                result.getOrThrow()
            }

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }

    override fun create(`value`: Any?, completion: Continuation<*>): Continuation<Unit> {
        val lambda = DateBroadcastLambda(owner, completion as Continuation<Any?>)
        lambda.scope = value
        return lambda as Continuation<Unit>
    }

    override fun invoke(p1: ProducerScope<LocalDate>, p2: Continuation<Any?>): Any? {
        return (create(p1, p2) as DateBroadcastLambda).invokeSuspend(Result.success(Unit))
    }
}
