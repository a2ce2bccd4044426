package app.state

import androidx.lifecycle.SavedStateHandle
import app.cycles.SavedStateMutableFlow

/** A state flow whose value is kept in [handle] under [key]; a saved value wins over [initial]. */
fun <T> savedStateFlow(handle: SavedStateHandle, key: String, initial: T): SavedStateMutableFlow<T> =
    SavedStateMutableFlow(handle, key, initial)
