/*
 * Wraps a call to DataSettingsContent as a composable lambda. It forwards every stored argument
 * unchanged, along with the stored changed flags with bit 0 forced on. The changedFlags value
 * passed to invoke is ignored.
 */
package app.navigation

import app.composer.Composer
import app.composer.updateChangedFlags
import app.lifecycle.ViewModelHolder
import app.settings.DataSettingsContent

class DestinationContent(
    val graphState: InitialRouteConfig,
    val navEntry: NotificationData,
    val onNavigate: (Any) -> Unit,
    val titleProvider: () -> Unit,
    val iconProvider: () -> Unit,
    val subtitleProvider: () -> Unit,
    val actionProvider: () -> Unit,
    val onDismiss: () -> Unit,
    val onConfirm: () -> Unit,
    val scope: ViewModelHolder,
    val changed: Int
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        DataSettingsContent(
            graphState,
            navEntry,
            onNavigate,
            titleProvider,
            iconProvider,
            subtitleProvider,
            actionProvider,
            onDismiss,
            onConfirm,
            scope,
            composer,
            updateChangedFlags(changed or 1)
        )
    }
}
