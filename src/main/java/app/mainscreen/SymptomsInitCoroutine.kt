package app.mainscreen

import kotlinx.coroutines.flow.emitAll
import calendar2.DaysFilter
import app.util3.AppHelpers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

// Feeds the transformed source flow into the view model's date flow
fun SymptomsInitCoroutine(
    viewModel: SymptomsViewModel,
    flow: Flow<Any?>,
): suspend CoroutineScope.() -> Unit = {
    val stateFlow = viewModel.dateFlow
    val model = AppHelpers.toSerializableModel(flow)
    val filtered = DaysFilter(model, 18)
    stateFlow.emitAll(filtered)
}
