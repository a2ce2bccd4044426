package app.pills.ui

import androidx.compose.runtime.State
import kotlin.jvm.internal.PropertyReference0Impl

class ValueGetter(boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference0Impl(boundReceiver, owner, name, signature, flags) {
    override fun get(): Any? {
        // receiver must be a State, and its value is read fresh on every get.
        return (receiver as State<*>).value
    }
}
