package app.tip

import app.cycle.model.Tooltip
import kotlin.jvm.internal.o_2

class PopupDismissAction(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : o_2(arity, receiver, owner, name, signature, flags), () -> Unit {
    override fun invoke() {
        // The receiver must be a DradarioMethod, and with no current tooltip, dismissing does
        // nothing.
        val target = receiver as DradarioMethod
        (target.tooltipState.value as Tooltip?)?.let {
            target.tooltipController.onDismiss(it.type)
        }
    }
}
