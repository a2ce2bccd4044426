/*
 * Supplies both composable slots of the settings scaffold from one class, chosen by index. Index 0
 * fills the toolbar row, and any other index fills the body with the item list. Both paths send
 * events through the content callback.
 */
package app.schedule

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.layout.RowScope as RowLayouts
import androidx.compose.runtime.Composer as ComposeModifier
import app.compose.util.content

// The first argument is the toolbar scope for index 0 and the scaffold padding otherwise.
class SettingsScaffoldContent(private val state: SettingsContent, private val content: (Any) -> Unit, private val index: Int) : Function3<Any, ComposeModifier, Int, Unit> {
    override fun invoke(scope: Any, composer: ComposeModifier, i: Int) {
        when (index) {
            0 -> {
                scope as RowLayouts
                // The save button appears only while a draft exists; without one the toolbar slot
                // stays empty.
                if (state.hasDraft) composer.content {
                    SaveButton(modifier = Modifier.padding(end = 12.dp)) {
                        // Save calls the callback with Unit, not with an Action.
                        content(Unit)
                    }
                }
            }
            else -> composer.content { ListContent(items = state.settingItems, handleAction = content, modifier = Modifier.fillMaxSize().padding(scope as PaddingValues)) }
        }
    }
}
