package app.compose.flow

import app.pills.PillType
import kotlinx.coroutines.CoroutineScope

/**
 * Emits [input] on the owner's commands flow.
 */
class SuspendValueFlowEmitter(val owner: FlowViewModel, val input: PillType) :
    suspend (CoroutineScope) -> Unit {

    /**
     * The scope is unused; the emit runs in the calling coroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.commands.emit(input)
    }
}
