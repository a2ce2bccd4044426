package app.navigation

import android.graphics.Color
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.DisposableEffectScope
import tech.torravel.mia.presentation.MainActivity

/**
 * Mode 0 is the edge-to-edge setup effect, any other mode forwards a navigation event to the view model.
 */
class MainActivityEffect(
    private val activity: MainActivity,
    private val mode: Int
) : Function1<Any?, Any?> {

    /**
     * The type of p1 depends on mode. A value of the wrong type throws ClassCastException.
     */
    override fun invoke(p1: Any?): Any? {
        return when (mode) {
            0 -> {
                val scope = p1 as DisposableEffectScope
                // Transparent system bars that always keep the light-theme style
                activity.enableEdgeToEdge(
                    statusBarStyle = SystemBarStyle.auto(
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        DarkModeDetector.lightModeDetector
                    ),
                    navigationBarStyle = SystemBarStyle.auto(
                        Color.TRANSPARENT,
                        Color.TRANSPARENT,
                        DarkModeDetector.darkModeDetector
                    )
                )
                // There is nothing to undo on leaving. The empty onDispose only supplies the
                // result DisposableEffect requires.
                scope.onDispose { }
            }
            else -> {
                val destination = p1 as NavigationEvent
                val vm = activity.viewModel

                // The age-denied check runs again (launched) before the goal-switch event is emitted.
                if (destination is OpenGoalSwitchScreen) {
                    vm.launchWithLoading { vm.isAccessByAgeDenied() }
                }
                // tryEmit never suspends, and its Boolean result is not checked here.
                vm.notificationFlow.tryEmit(destination)
                Unit
            }
        }
    }
}
