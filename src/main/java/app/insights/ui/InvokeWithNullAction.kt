/*
 * Binds a callback to one symptoms item so it fits where a no-argument action is expected.
 */
package app.insights.ui

import symptoms.SymptomsViewState

class InvokeWithNullAction(
    private val callback: (Any?, Any?) -> Unit,
    private val item: SymptomsViewState,
    private val mode: Int,
) : () -> Unit {
    /**
     * Passes the item's date first and null second.
     */
    override fun invoke() = callback(item.date, null)
}
