package app.state

import androidx.lifecycle.SavedStateHandle
import app.cycles.SavedStateMutableFlow

/** A state flow whose value is kept in [handle] under [key]; a saved value wins over [initial]. */
fun <T> savedStateFlow(handle: SavedStateHandle, key: String, initial: T): SavedStateMutableFlow<T> =
    SavedStateMutableFlow(handle, key, initial)

/** The same, called on the handle. */
@JvmName("savedStateFlowOnHandle")
fun <T> SavedStateHandle.savedStateFlow(key: String, initial: T): SavedStateMutableFlow<T> =
    savedStateFlow(this, key, initial)
