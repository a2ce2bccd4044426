/*
 * Supplies constant results as a no-argument function: kind 0 returns a fresh
 * mutableStateOf(false) on each call, and every other kind returns Unit.
 */
package app.calendar6

import androidx.compose.runtime.mutableStateOf

class ConstantAction(private val kind: Int) : () -> Any {
    override fun invoke(): Any = when (kind) {
        0 -> mutableStateOf(false)
        else -> Unit
    }

    companion object {
        val FALSE_PROVIDER: ConstantAction = ConstantAction(0)
        val UNIT_PROVIDER: ConstantAction = ConstantAction(1)
    }
}
