package app.navigation3

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import navigation.DefaultScreenStyle
import navigation.ScreenStyle
import app.provider.ScreenScope
import app.onboarding.navigation.AmazonCancellationBody

/**
 * Route without arguments; the body gets only the nav controller, not the app navigator most
 * screens here receive.
 */
object AmazonGiftCancellationDestination : NavArgsProvider {
    override fun getRoute(): String = """cancellation_amazon_gift_screen"""

    override fun getArguments(): List<NamedNavArgument> = emptyList()

    override fun getDeepLinks(): List<NavDeepLink> = emptyList()

    override fun parseArgs(args: Bundle?) {
    }

    override fun getName(): String = """cancellation_amazon_gift_screen"""

    @Composable
    override fun ScreenScope.Content() {
        AmazonCancellationBody(navController = navController())
    }

    /**
     * Uses the default style, not the sheet transitions of the saved content screen.
     */
    override fun getStyle(): ScreenStyle = DefaultScreenStyle
}
