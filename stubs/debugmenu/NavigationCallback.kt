// Stand-in for the debug-menu library's callback that shows the menu (menu.NavigationCallback),
// which no registry serves; see MenuWidgets.kt.
package menu

import androidx.appcompat.app.AlertDialog
import tech.torravel.mia.presentation.debugmenu.DebugMenuInitializer

class NavigationCallback(private val menu: DebugMenuInitializer) : () -> Unit {
    override fun invoke() {
        val rows = listOf(
            menu.userState, menu.networkState, menu.billingState, menu.sessionState, menu.cacheState, menu.syncState,
            menu.notificationsState, menu.featureFlagsState, menu.storageState, menu.loggingState,
        ).map { it.text }.filter { it.isNotEmpty() }
        val actions = menu.debugActions.actions
        AlertDialog.Builder(menu.activity)
            .setTitle(menu.debugState.text)
            .setItems((rows + actions.map { it.label }).toTypedArray()) { _, which ->
                actions.getOrNull(which - rows.size)?.invoke()
            }
            .show()
    }
}
