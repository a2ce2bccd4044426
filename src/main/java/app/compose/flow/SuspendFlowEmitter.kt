package app.compose.flow

import app.pills.PillType

/**
 * Emits [Unit] on the owner's events flow; the received pill type is not used.
 */
class SuspendFlowEmitter(val owner: FlowViewModel) : suspend (PillType) -> Unit {

    /**
     * The pill type is ignored; each call emits exactly one Unit.
     */
    override suspend fun invoke(pillType: PillType) {
        owner.events8.emit(Unit)
    }
}
