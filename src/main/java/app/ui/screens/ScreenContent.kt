package app.ui.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.actions.ConfirmAction
import app.compose.util.content
import app.pregnancy2.PregnancyComposables
import tech.torravel.mia.presentation.settings.contraceptions.DradarioSettingsContent
import app.schedule.DradarioSettingsViewModel
import tech.torravel.mia.presentation.settings.contraceptions.ContraceptionsActionHandler
import app.schedule.DradarioSettingsScreenState.Loading as SettingsState
import app.schedule.DradarioSettingsScreenState as ViewState

/**
 * One callable type dispatched on id. What data and state hold depends on id, and every branch
 * casts them, so a mismatched pair throws ClassCastException. Id 4 is the contraception settings'
 * body, id 6 the confirm button of the pregnancy settings' due date dialog; the other ids, which
 * R8 merged in from other screens, stand in ScreenContentMerged.
 */
@OptIn(ExperimentalMaterial3Api::class)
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
            6 -> {
                if ((changed and 0xb) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                composer.startReplaceGroup(-89741695)
                val onConfirm = data as Function1<*, *>
                val callbackChanged = composer.changed(onConfirm)
                val sheetState = state as DatePickerState
                // A non-short-circuit or, so both changed() calls always run and record their
                // current values. The action is rebuilt if either input changed or nothing has
                // been remembered yet.
                val invalid = callbackChanged or composer.changed(sheetState)
                var onClick = composer.rememberedValue()
                if (invalid || onClick === Composer.Empty) {
                    onClick = ConfirmAction(7, sheetState, onConfirm)
                    composer.updateRememberedValue(onClick)
                }
                val onClickAction = onClick as () -> Unit
                composer.endReplaceGroup()
                composer.content { TextButton(onClickAction, content = PregnancyComposables.buttonContent) }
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
