package app.cycle4

import app.cycle.model.Cycle

/** Suspend block that emits each received list to [CycleRepository.cycleFlow]. */
class EmitChatListLambda(private val owner: CycleRepository) {
    /**
     * Emits the list unchanged, including any null items.
     */
    suspend operator fun invoke(chatItems: List<Cycle>) {
        owner.cycleFlow.emit(chatItems)
    }
}
