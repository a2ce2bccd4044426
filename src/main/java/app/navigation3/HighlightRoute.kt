package app.navigation3

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.viewinterop.AndroidView
import app.highlight.AttachFlutterViewLambda
import app.highlight.DisposeFlutterViewEffect
import app.highlight.InitFeatureAnalytics
import tech.torravel.mia.presentation.MainActivity
import androidx.compose.runtime.collectAsState
import app.highlight.DailyHighlight
import app.highlight.HighlightsViewModel
import app.highlight.UpdateDataSourceTask
import org.koin.androidx.compose.koinViewModel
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
 * No form of this screen stands in the code: the plainest screen over its view model, which loads the day's
 * highlights (route without arguments: `DailyHighlight`), and the activity's highlights plugin: the Flutter
 * view attached to the engine, the engine's "init" once the config is loaded; a title and a close button.
 */
@Composable
fun HighlightScreen(navigator: DestinationsNavigator, viewModel: HighlightsViewModel = koinViewModel()) {
    val dataSource = DailyHighlight()
    LaunchedEffect(viewModel) { UpdateDataSourceTask(dataSource, viewModel, false)(this) }
    val state = viewModel.viewState.collectAsState()
    val plugin = (LocalContext.current as MainActivity).highlightsPlugin
    val density = LocalDensity.current
    val statusBarHeight = WindowInsets.statusBars.getTop(density)
    val navigationBarHeight = WindowInsets.navigationBars.getBottom(density)
    DisposableEffect(plugin, effect = DisposeFlutterViewEffect(plugin))
    LaunchedEffect(state.value) { InitFeatureAnalytics(state, plugin, dataSource, statusBarHeight, navigationBarHeight)(this) }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("Highlights (${state.value.highlightsIds.size})")
        Button(onClick = { navigator.navigateUp() }) { Text("Close") }
        AndroidView(factory = AttachFlutterViewLambda(plugin), modifier = Modifier.fillMaxSize())
    }
}
