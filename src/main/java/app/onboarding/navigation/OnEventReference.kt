/*
 * Function object that takes a CancellationTap and forwards it to sendAction on its receiver,
 * which must be a CancellationViewModel or the cast throws.
 */
package app.onboarding.navigation

import app.onboarding.navigation.CancellationViewModel.CancellationTap as ChatState
import kotlin.jvm.internal.FunctionReferenceImpl

class OnEventReference(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
) : FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (ChatState) -> Any? {

    override fun invoke(p0: ChatState) {
        (receiver as CancellationViewModel).sendAction(p0)
    }
}
