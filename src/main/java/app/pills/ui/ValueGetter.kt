package app.pills.ui

import X.t1_2
import kotlin.jvm.internal.PropertyReference0Impl

class ValueGetter(boundReceiver: Any?, owner: Class<*>, name: String, signature: String, flags: Int) :
    PropertyReference0Impl(boundReceiver, owner, name, signature, flags) {
    override fun get(): Any? {
        // receiver must be a t1_2, and its value is read fresh on every get.
        return (receiver as t1_2).value
    }
}
