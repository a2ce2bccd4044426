package app.ui

import kotlin.jvm.functions.Function0

/**
 * The Long is not cached: each a() call invokes producer again.
 */
class DerivedLongState(producer: U.k2_2) : q0.B_2, kotlin.jvm.internal.l_2 {
    val producer: Function0<*> = producer

    override fun a(): Long {
        return (producer.invoke() as q0.A_2).a
    }

    override fun b(): wb.g_2 {
        return producer
    }

    /**
     * Equality and hash depend only on producer, so two wrappers of one producer are equal.
     */
    override fun equals(other: Any?): Boolean {
        return other is q0.B_2 && other is kotlin.jvm.internal.l_2 && producer == other.b()
    }

    override fun hashCode(): Int {
        return producer.hashCode()
    }
}
