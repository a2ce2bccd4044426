package app.dialog

import navigation.NavigationController
import saveable.SaverScope

/**
 * Saving half of the controller saver; kind 0 of AndroidContextLambda restores from the saved
 * Bundle.
 */
object SelectorLambda : (SaverScope, NavigationController) -> Any? {
    override fun invoke(
        scope: SaverScope,
        controller: NavigationController,
    ): Any? = controller.saveState()
}
