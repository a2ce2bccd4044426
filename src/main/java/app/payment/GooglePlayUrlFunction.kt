package app.payment

import kotlinx.coroutines.flow.MutableSharedFlow

class GooglePlayUrlFunction(
    private val events: MutableSharedFlow<PaymentEvent>,
    private val kind: Int
) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // Every kind emits PaymentTier.lifetime, which opens the Google Play page. The tryEmit result is ignored.
            0 -> events.tryEmit(PaymentTier.lifetime)
            else -> events.tryEmit(PaymentTier.lifetime)
        }
    }
}
