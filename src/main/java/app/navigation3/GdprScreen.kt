package app.navigation3

import com.ramcosta.composedestinations.navigation.require
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import navigation.DefaultScreenStyle
import app.provider.ScreenScope
import navigation.ScreenStyle
import onboarding2.OnboardingViewModel

object GdprScreen : NavArgsProvider {
    override val route = "gdpr_screen"
    override val baseRoute = "gdpr_screen"
    override val arguments: List<NamedNavArgument>
        get() = emptyList()
    override val deepLinks: List<NavDeepLink>
        get() = emptyList()

    /**
     * Takes no arguments; the bundle is ignored, even when null.
     */
    override fun argsFrom(bundle: Bundle?) = Unit

    @Composable
    override fun ScreenScope<Unit>.Content() {
        // One provider serves both lookups below, whose order matches GdprScreen's parameters:
        // view model, then Function1.
        val provider = buildDependencies()
        app.gdpr.ui.GdprScreen(
            provider.require<OnboardingViewModel>(),
            provider.require<(String) -> Unit>()
        )
    }

    override val style: ScreenStyle = DefaultScreenStyle
}
