/*
 * Works the same way as TransactionFactory: it returns its three arguments as a WeekData triple
 * and leaves the continuation unused.
 */
package broadcast

import kotlin.jvm.functions.Function4
import kotlin.Triple as WeekData
import kotlin.coroutines.Continuation

object TransactionFactoryAlt : Function4<Any?, Any?, Any?, Continuation<Any?>, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Continuation<Any?>): Any {
        return WeekData(p1, p2, p3)
    }
}
