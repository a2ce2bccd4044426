/*
 * Wraps three SymptomsLogViewModel methods as one-argument function references bound to a view
 * model. With kind 0, a call forwards an Action to handleAction and returns Unit; any other kind
 * treats the argument as a LocalDate and returns a flow from getViewState.
 */
package app.bbt

import kotlinx.coroutines.flow.flowOn as withContextChecked
import kotlinx.coroutines.flow.combine as combineTwo
import app.common.sharedBuffer
import app.cycle4.DateFetchFlow
import app.flows.CalendarViewModel
import app.ui.util.DispatcherHolder
import app.user.ContentLoadContinuation
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlinx.coroutines.flow.Flow
import java.time.LocalDate

// kind 0: handleAction, kind 1: getSymptomsViewState, kind 2: getBbtTrackerViewState
internal class ViewModelFunctionRef(
    val kind: Int,
    viewModel: SymptomsLogViewModel,
) : FunctionReferenceImpl(
    1,
    viewModel,
    SymptomsLogViewModel::class.java,
    when (kind) {
        1 -> "getSymptomsViewState"
        2 -> "getBbtTrackerViewState"
        else -> "handleAction"
    },
    when (kind) {
        1 -> "getSymptomsViewState(Ljava/time/LocalDate;)Lkotlinx/coroutines/flow/Flow;"
        2 -> "getBbtTrackerViewState(Ljava/time/LocalDate;)Lkotlinx/coroutines/flow/Flow;"
        else -> "handleAction(Ltech/torravel/mia/presentation/symptoms/Action;)V"
    },
    0,
), (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    fun getViewState(date: LocalDate): Flow<Any?> {
        val viewModel = receiver as SymptomsLogViewModel
        when (kind) {
            1 -> {
                // The symptoms flow for the date is wrapped in a CalendarViewModel, buffered
                // through sharedBuffer with a BbtInitCoroutine, and its upstream is moved onto
                // DispatcherHolder.background by flowOn.
                val symptoms = viewModel.getSymptoms.invoke(date) as Flow<Any?>
                val k0 = CalendarViewModel(symptoms, viewModel, date, 9)
                return sharedBuffer(BbtInitCoroutine(viewModel, null), k0).withContextChecked(DispatcherHolder.background)
            }
            else -> {
                // Any kind other than 1 lands here: the flow of BBT values for the date feeds
                // combine both directly and through IntBounds, and combine emits only after both
                // have produced a value.
                val z = DateFetchFlow(
                    viewModel.bbtValuesByDate, date, 10,
                )
                return combineTwo(z, IntBounds(z, viewModel, 0), ContentLoadContinuation(11, null))
            }
        }
    }

    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                (receiver as SymptomsLogViewModel).handleAction(p1 as Action)
                Unit
            }
            1 -> getViewState(p1 as LocalDate)
            else -> getViewState(p1 as LocalDate)
        }
    }
}
