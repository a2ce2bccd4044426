package app.navigation3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import app.provider.ScreenScope
import app.transition.EmptyTransitions
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import navigation.ScreenStyle

/** The highlights screen; its callers (the transitions) name only its route, so it takes no arguments. */
object HighlightRoute : TypedDestination.NoArgs {
    const val ROUTE_PATTERN = "highlight_screen"

    override val route: String get() = ROUTE_PATTERN
    override val baseRoute: String get() = ROUTE_PATTERN
    override val arguments: List<NamedNavArgument> get() = emptyList()
    override val deepLinks: List<NavDeepLink> get() = emptyList()

    @Composable
    override fun ScreenScope<Unit>.Content() {
        HighlightScreen(destinationsNavigator)
    }

    override val style: ScreenStyle get() = EmptyTransitions
}

/**
 * No form of this screen stands in the code and its view model (`app.highlight.HighlightsViewModel`) is out:
 * the plainest screen, its title and a close button.
 */
@Composable
fun HighlightScreen(navigator: DestinationsNavigator) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("Highlights")
        Button(onClick = { navigator.navigateUp() }) { Text("Close") }
    }
}
