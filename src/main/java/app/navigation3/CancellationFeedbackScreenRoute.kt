package app.navigation3

import androidx.compose.runtime.Composable
import app.cancellation.feedback.ScreenContent
import app.provider.ScreenScope
import navigation.DefaultScreenStyle

/** The subscription-cancellation feedback screen, stacked on the start route when its notification opened the app. */
object CancellationFeedbackScreenRoute : TypedDestination.NoArgs {
    override val route = "cancellation_feedback_screen"
    override val baseRoute = route
    override val style = DefaultScreenStyle

    @Composable
    override fun ScreenScope<Unit>.Content() {
        ScreenContent(destinationsNavigator, navController)
    }
}
