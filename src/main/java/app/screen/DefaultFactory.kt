/*
 * A shared zero-argument function, INSTANCE, that returns a new ChangeSizeSpec on every call.
 */
package app.screen

import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

class DefaultFactory(arity: Int) : Lambda<Any>(arity), Function0<Any> {

    override fun invoke(): Any {
        return ChangeSizeSpec()
    }

    companion object {
        @JvmField
        val INSTANCE = DefaultFactory(0)
    }
}
