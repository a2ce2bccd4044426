/*
 * Reshapes each incoming value for a downstream collector, with the mode choosing the step: filter
 * sheet states, map a user profile, wrap a string, reduce a map of flags, or turn date-times into
 * dates.
 */
package app.flow3

import app.auth.model.UserProfile
import app.cancellation.feedback.CancellationFeedbackViewState
import app.deleteaccount.AccountConsentState
import androidx.compose.material.ModalBottomSheetValue as PopupState
import app.model2.TemperatureUnit
import kotlinx.coroutines.flow.FlowCollector
import java.time.LocalDateTime

class TransformCollector(val downstream: FlowCollector<Any?>, val mode: Int) :
    FlowCollector<Any?>
{
    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        when (mode){
            // The filtering modes pass on only Hidden (0, 4, 5, 6) or only Expanded (1, 3) and
            // drop every other value.
            0 -> value.takeIf { it == PopupState.Hidden }
                ?.let { downstream.emit(it) }
                ?: Unit
            1 -> value.takeIf { it == PopupState.Expanded }
                ?.let { downstream.emit(it) }
                ?: Unit
            // A null profile gives both consents false.
            2 -> downstream.emit((value as UserProfile?).let { AccountConsentState(it?.appImprovementConsentAgreed == true, it?.adsTrackingConsentAgreed == true) })
            3 -> value.takeIf { it == PopupState.Expanded }
                ?.let { downstream.emit(it) }
                ?: Unit
            4 -> value.takeIf { it == PopupState.Hidden }
                ?.let { downstream.emit(it) }
                ?: Unit
            5 -> value.takeIf { it == PopupState.Hidden }
                ?.let { downstream.emit(it) }
                ?: Unit
            6 -> value.takeIf { it == PopupState.Hidden }
                ?.let { downstream.emit(it) }
                ?: Unit
            7 -> downstream.emit(value.let { CancellationFeedbackViewState(it as String) })
            // True if any entry's value is true, so an empty map gives false.
            8 -> downstream.emit((value as Map<*, *>).let { map -> map.any { it.value as Boolean } })
            // A null profile falls back to Imperial.
            9 -> downstream.emit((value as UserProfile?).let { it?.units ?: TemperatureUnit.Imperial })
            // Only false passes through.
            10 -> value.takeUnless { it as Boolean }
                ?.let { downstream.emit(it) }
                ?: Unit
            // Two times on the same day collapse to one date. Any mode not listed takes this
            // branch too.
            11 -> downstream.emit(value.let { (it as List<LocalDateTime>).map { it.toLocalDate() }.toSet() })
            else -> downstream.emit(value.let { (it as List<LocalDateTime>).map { it.toLocalDate() }.toSet() })
        }
    }
}
