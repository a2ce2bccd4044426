/*
 * Deferred callback that passes a stored SettingUnit to a function, converted with toValue() when
 * kind is 0, otherwise unchanged.
 */
package app.flow3

import app.settings.state.SettingUnit

internal class CallbackInvoker(
    private val function: (Any?) -> Unit,
    private val value: SettingUnit,
    private val kind: Int,
) : () -> Unit {

    override fun invoke() {
        when (kind) {
            0 -> function.invoke(value.toValue())
            else -> function.invoke(value)
        }
    }
}
