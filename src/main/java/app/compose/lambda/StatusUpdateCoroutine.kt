/*
 * Runs a ContextMenuCoroutine in the session's scope, with a MenuSelectionHandler built from 7 and
 * the given menu state as its selection callback.
 */
package app.compose.lambda

import app.compose.handlers.MenuSelectionHandler
import app.pointer.runInScope
import app.util2.Session

internal class StatusUpdateCoroutine(private val menuState: ContextMenuState) : suspend (Session) -> Unit {
    override suspend fun invoke(scope: Session) {
        scope.runInScope(ContextMenuCoroutine(MenuSelectionHandler(7, menuState)))
    }
}
