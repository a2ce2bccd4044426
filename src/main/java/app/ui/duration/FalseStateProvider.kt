/*
 * Each invoke returns a new MutableState starting at false; only the factory object is shared
 * through the companion, never the state it creates.
 */
package app.ui.duration

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class FalseStateProvider : () -> MutableState<Boolean> {

	override fun invoke(): MutableState<Boolean> {
		return mutableStateOf(false)
	}

	companion object {

		private val instance = FalseStateProvider()

		fun getInstance(): FalseStateProvider {
			return instance
		}
	}
}
