package app.cycle4

/** Suspend block that emits each received list to [CycleRepository.eventChannel]. */
class EmitChatListLambda(private val owner: CycleRepository) {
    /**
     * Emits the list unchanged, including any null items.
     */
    suspend operator fun invoke(chatItems: List<Any?>) {
        owner.eventChannel.emit(chatItems)
    }
}
