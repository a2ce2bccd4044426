package app.dradario.flow

import kotlin.jvm.internal.FunctionReferenceImpl

class ActionFunctionReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (SettingAction) -> Any? {
    /**
     * The receiver must be a DradarioSettingsViewModel, or the cast throws
     * ClassCastException.
     */
    override fun invoke(p0: SettingAction) {
        (receiver as DradarioSettingsViewModel).handleAction(p0)
    }
}
