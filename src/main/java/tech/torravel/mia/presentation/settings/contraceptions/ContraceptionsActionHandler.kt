package tech.torravel.mia.presentation.settings.contraceptions

import app.schedule.DradarioSettingsViewModel
import app.schedule.SettingsAction
import app.schedule.SettingsScreenAction

/**
 * What the contraception settings' scaffold hands on ([app.schedule.SettingsScaffoldContent]): the
 * toolbar's save button passes Unit, which saves the plan; a row passes its action. [kind] 1, the
 * settings' body, is the only kind that any caller passes.
 */
class ContraceptionsActionHandler(private val kind: Int, val viewModel: DradarioSettingsViewModel) : (Any) -> Unit {
    override fun invoke(action: Any) {
        viewModel.onAction(if (action == Unit) SettingsScreenAction.Save else action as SettingsAction)
    }
}
