package app.ui.textfield

import androidx.compose.runtime.MutableState

/** Property reference reading the value of the [MutableState] it is bound to. */
class ValueReference(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
): kotlin.jvm.internal.PropertyReference0Impl(receiver, owner, name, signature, flags) {
    /**
     * The value is read on every call, not captured at construction, so a caller always sees the
     * state's current value. The receiver must be a MutableState.
     */
    override fun get(): Any? {
        return (this.receiver as MutableState<*>).value
    }
}
