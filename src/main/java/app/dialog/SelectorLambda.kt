/*
 * Save step of a Saver: it returns the controller's saveState() result, which may be null.
 */
package app.dialog

import androidx.navigation.NavHostController
import androidx.compose.runtime.saveable.SaverScope

object SelectorLambda : (SaverScope, NavHostController) -> Any? {
    override fun invoke(
        scope: SaverScope,
        controller: NavHostController,
    ): Any? = controller.saveState()
}
