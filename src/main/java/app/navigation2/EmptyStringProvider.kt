package app.navigation2

import androidx.compose.runtime.mutableStateOf

/**
 * Each invoke makes a new state; nothing is stored between calls.
 */
object EmptyStringProvider : () -> Any? {
    override fun invoke(): Any? = mutableStateOf("")
}
