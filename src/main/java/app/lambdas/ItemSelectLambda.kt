package app.lambdas

import app.pregnancy2.UnitSelectedAction
import app.pregnancy2.ViewStateContent
import app.settings.state.SettingsItem

/**
 * A settings row's tap. Kind 25, the pregnancy settings' rows: while the pregnancy can be edited,
 * hands the tapped item to the screen's callback as a [UnitSelectedAction].
 */
class ItemSelectLambda(
    private val viewState: Any?,
    private val kind: Int,
    private val callback: Function1<*, *>,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) {
        @Suppress("UNCHECKED_CAST")
        val onAction = callback as (Any?) -> Any?
        if ((viewState as ViewStateContent).canEdit) onAction(UnitSelectedAction(item as SettingsItem))
    }
}
