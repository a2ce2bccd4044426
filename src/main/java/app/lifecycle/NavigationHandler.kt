package app.lifecycle

import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import com.ramcosta.composedestinations.result.ResultBackNavigator

/** How a screen's event collector leaves the screen. */
interface NavigationHandler

/** Leaves through [navigator], or back to the screen below with a result through [resultNavigator]. */
class NavigationHandlerImpl(
    val navigator: DestinationsNavigator,
    private val resultNavigator: ResultBackNavigator<*>,
) : NavigationHandler {
    @Suppress("UNCHECKED_CAST")
    fun navigateBackWithResult(result: Any?) = (resultNavigator as ResultBackNavigator<Any?>).navigateBack(result)
}
