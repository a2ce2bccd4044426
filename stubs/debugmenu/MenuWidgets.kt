// Stand-ins for the debug-menu library's widgets (menuwidgets.DebugActions, NavigationHandler,
// MenuEventBus) and the callback that draws the menu (menu.NavigationCallback), which no registry
// serves: a dialog over the activity that lists the rows that have text, then the actions; a tap
// on an action runs it.
package menuwidgets

import menu.MenuAction

class DebugActions(vararg actions: MenuAction) {
    @JvmField
    val actions = actions.toList()
}

class NavigationHandler(private val showMenu: () -> Unit) {
    fun open() = showMenu()
}

/** The menu's own bus; the app's code posts nothing to it. */
class MenuEventBus
