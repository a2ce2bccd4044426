package app.decimal

import androidx.compose.runtime.State as t1_2
import androidx.compose.runtime.snapshotFlow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/**
 * Suspend block that watches [state] (whether the keyboard shows) as a flow and runs [onConfirm]
 * each time the keyboard hides after it showed.
 */
class InputStateCollector(
    @JvmField val state: t1_2<*>,
    @JvmField val onConfirm: Function0<Unit>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val flow = snapshotFlow { state.value as Boolean }.distinctUntilChanged().drop(1)
        val mapped = flow.filter { visible -> !visible }
        mapped.collect { onConfirm() }
    }
}
