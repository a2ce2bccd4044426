package app.payment

import kotlinx.coroutines.flow.MutableSharedFlow

class GooglePlayUrlFunction(
    private val events: MutableSharedFlow<PurchaseEvent>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Every kind emits OpenGooglePlayUrl. The tryEmit result is ignored.
            0 -> events.tryEmit(OpenGooglePlayUrl)
            else -> events.tryEmit(OpenGooglePlayUrl)
        }
    }
}
