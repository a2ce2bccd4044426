/*
 * Has the shape of a suspend function of three arguments. It packs them into a WeekData triple in
 * order and never uses the continuation.
 */
package broadcast

import kotlin.jvm.functions.Function4
import kotlin.Triple as WeekData
import kotlin.coroutines.Continuation

object TransactionFactory : Function4<Any?, Any?, Any?, Continuation<Any?>, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Continuation<Any?>): Any {
        return WeekData(p1, p2, p3)
    }
}
