/*
 * Wraps a view model as an (Action) -> Unit; every index forwards to onAction.
 */
package app.schedule

class HandleActionReference(private val index: Int, private val receiver: DradarioSettingsViewModel) : (Action) -> Unit {
    override fun invoke(p0: Action) {
        when (index) {
            0 -> receiver::onAction
            else -> receiver::onAction
        }.invoke(p0)
    }
}
