package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.compose.util.content
import tech.torravel.mia.presentation.settings.contraceptions.DradarioSettingsContent
import app.schedule.DradarioSettingsViewModel
import tech.torravel.mia.presentation.settings.contraceptions.ContraceptionsActionHandler
import app.schedule.DradarioSettingsScreenState.Loading as SettingsState
import app.schedule.DradarioSettingsScreenState as ViewState

/**
 * One callable type dispatched on id. What data and state hold depends on id, and every branch
 * casts them, so a mismatched pair throws ClassCastException. Id 4 is the contraception settings'
 * body; the other ids, which R8 merged in from other screens, stand in ScreenContentMerged.
 */
class ScreenContent(
    private val data: Any?,
    private val id: Int,
    private val state: Any?,
) : (Any?, Any?) -> Any? {

    /**
     * The composable body of id 4: the view model as data, its screen state as state.
     */
    fun renderContent(composer: Composer, changed: Int) {
        when (id) {
            4 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val states = state as State<*>
                val instance = states.value as ViewState?
                if (instance is ViewState.Content) {
                    composer.startReplaceGroup(183615718)
                    DradarioSettingsContent(
                        states.value as ViewState.Content,
                        ContraceptionsActionHandler(1, data as DradarioSettingsViewModel),
                        composer,
                        0
                    )
                    composer.endReplaceGroup()
                } else if (instance == SettingsState) {
                    composer.startReplaceGroup(183615924)
                    composer.content { Box(Modifier.fillMaxSize()) }
                    composer.endReplaceGroup()
                } else {
                    composer.startReplaceGroup(183615972)
                    composer.endReplaceGroup()
                }
            }
        }
    }

    /**
     * p1 is the Composer and p2 the changed flags.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p2 may be any Number and is narrowed to Int flags.
        renderContent(p1 as Composer, (p2 as Number).toInt())
        return Unit
    }
}
