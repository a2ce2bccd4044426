package app.cycle.model

data class Diff(
    val added: List<*>,
    val deleted: List<*>,
) {
    /**
     * Two empty lists mean nothing changed; one non-empty list is enough to count as a change.
     */
    fun hasChanges(): Boolean {
        return added.isNotEmpty() || deleted.isNotEmpty()
    }
}
