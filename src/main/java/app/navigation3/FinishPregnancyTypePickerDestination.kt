package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.ui.tracker.FinishPregnancyViewModel
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import app.provider.ScreenContext
import app.provider.ScreenScope
import app.pregnancy.ui.ScreenUtils

object FinishPregnancyTypePickerDestination : NavArgsProvider {
    override val arguments: List<NamedNavArgument> = emptyList()

    override val deepLinks: List<NavDeepLink> = emptyList()

    override val name: String = "finish_pregnancy_type_picker_screen"

    override val route: String = "finish_pregnancy_type_picker_screen"

    override val style: ScreenStyle = DefaultScreenStyle

    /**
     * The picker has no arguments, so the bundle is ignored and Unit is returned.
     */
    override fun parseArguments(args: Bundle?): Any = Unit

    @Composable
    override fun Content(context: ScreenContext) {
        // Expects the scope to register a FinishPregnancyViewModel. If it supplies another type,
        // the cast throws during composition before the screen is shown.
        val viewModel: Any = (context as ScreenScope).buildDependencies().require(FinishPregnancyViewModel::class)
        ScreenUtils.PregnancyScreen(viewModel as FinishPregnancyViewModel)
    }
}
