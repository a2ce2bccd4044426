/*
 * Creates a new Compose boolean state starting at false on every call.
 */
package app.paywall

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

object DefaultBooleanState : () -> MutableState<Boolean> {
    override fun invoke(): MutableState<Boolean> {
        return mutableStateOf(false)
    }
}
