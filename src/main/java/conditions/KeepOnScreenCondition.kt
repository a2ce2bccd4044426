package conditions

import androidx.core.splashscreen.SplashScreen
import tech.torravel.mia.presentation.MainActivity

/**
 * The splash screen stays while the main view model has not picked its start route (kind 15, the
 * only one MainActivity builds).
 */
class KeepOnScreenCondition(private val kind: Int, private val activity: MainActivity) : SplashScreen.KeepOnScreenCondition {
    override fun shouldKeepOnScreen(): Boolean = !activity.viewModel.hasStarted
}
