/*
 * Wraps a model with its change type and sync flag, defaulting to ADDED and unsynced.
 */
package app.cycle.model

data class SyncableModel<T>(
    val model: T,
    val status: ChangeType = ChangeType.ADDED,
    val isSynced: Boolean = false
)
