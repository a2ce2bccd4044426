@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")

package ripple

import androidx.compose.foundation.IndicationInstance
import androidx.compose.foundation.NoIndicationInstance as NoOpIndication

/**
 * Supplies the shared [NoOpIndication] instance.
 */
object NoOpProvider : () -> IndicationInstance {
    /**
     * Reads NoOpIndication on each call; nothing is created here.
     */
    override fun invoke(): IndicationInstance = NoOpIndication
}
