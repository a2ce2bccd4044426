/*
 * Adapts a no-argument function to ColorProducer: each invoke casts the function's result to
 * Color, and equality and hashing depend only on the wrapped function.
 */
package app.ui

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorProducer
import kotlin.jvm.internal.FunctionAdapter

/**
 * The colour is not cached: each call invokes producer again.
 */
class DerivedLongState(producer: () -> Any?) : ColorProducer, FunctionAdapter {
    val producer: Function0<*> = producer

    override fun invoke(): Color {
        return producer.invoke() as Color
    }

    override fun getFunctionDelegate(): Function<*> {
        return producer
    }

    override fun equals(other: Any?): Boolean {
        // Matches any ColorProducer that is also a FunctionAdapter with an equal delegate, not
        // only instances of this class.
        return other is ColorProducer && other is FunctionAdapter && producer == other.functionDelegate
    }

    override fun hashCode(): Int {
        return producer.hashCode()
    }
}
