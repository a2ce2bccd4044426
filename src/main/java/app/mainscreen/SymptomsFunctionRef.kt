/*
 * Adapts two-argument calls to view-model actions, picks one by kind, and casts the untyped
 * arguments and receiver to what that action needs. Kinds 0 and 1 emit a request to a
 * SymptomsViewModel flow and return Unit. Any other kind runs MainScreenViewModel.processAction as
 * a suspending call.
 */
package app.mainscreen

import com.ramcosta.composedestinations.spec.Direction
import app.user.DatedCycleDay
import app.payment.InAppPaymentAnalyticsParams
import java.time.LocalDate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

// Two-argument references: 0 = SymptomsViewModel.openInAppPayment, 1 = SymptomsViewModel.toggleSymptom,
// otherwise MainScreenViewModel.processAction
class SymptomsFunctionRef(
    val kind: Int,
    private val receiver: Any,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                // p1 may be null but p2 may not, and the receiver must be a SymptomsViewModel or
                // the cast throws.
                val direction = p1 as Direction?
                val analyticsParams = p2 as InAppPaymentAnalyticsParams
                (receiver as SymptomsViewModel).paymentRequests.emit(
                    InAppPaymentRequest(direction, analyticsParams)
                )
                Unit
            }
            1 -> {
                // Any Number is accepted and truncated to Int: a Long 12 becomes 12 and a Double
                // 3.7 becomes 3.
                val day = (p1 as Number).toInt()
                val date = p2 as LocalDate
                (receiver as SymptomsViewModel).refreshRequests.emit(
                    DatedCycleDay(day, date)
                )
                Unit
            }
            else -> {
                val action = p1 as MainScreenAction
                val viewModel = receiver as MainScreenViewModel
                @Suppress("UNCHECKED_CAST")
                val completion = p2 as Continuation<Any?>
                // Runs the suspending call on the caller's continuation and returns its result or the suspension marker
                suspend { viewModel.processAction(action) }.startCoroutineUninterceptedOrReturn(completion)
            }
        }
    }
}
