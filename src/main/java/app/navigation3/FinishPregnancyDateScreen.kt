/*
 * Registers the finish pregnancy date picker screen as a destination with no arguments. Its
 * content fetches a finish pregnancy view model from the screen's dependencies and passes it to
 * the date route.
 */
package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenContext
import app.provider.ScreenScope
import app.ui.tracker.FinishPregnancyViewModel
import app.ui.tracker.FinishPregnancyDateRoute
import navigation.DefaultScreenStyle
import navigation.ScreenStyle

object FinishPregnancyDateScreen : NavArgsProvider {
    /**
     * The route string carries a picker suffix that the object's name lacks, so navigation must
     * use this string, not the name.
     */
    override val route: String = "finish_pregnancy_date_picker_screen"
    override val arguments: List<NamedNavArgument> = emptyList()
    override val deepLinks: List<NavDeepLink> = emptyList()
    override fun argsFrom(bundle: Bundle?) = Unit
    override val baseRoute: String = "finish_pregnancy_date_picker_screen"
    @Composable
    override fun ScreenScope<Unit>.Content() {
        val context = this
        FinishPregnancyDateRoute(context.buildDependencies().require<FinishPregnancyViewModel>() as FinishPregnancyViewModel)
    }
    override val style: ScreenStyle = DefaultScreenStyle
}
