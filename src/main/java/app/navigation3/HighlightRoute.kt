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
import app.highlight.HighlightCoroutine
import tech.torravel.mia.presentation.MainActivity
import androidx.compose.runtime.collectAsState
import android.net.Uri
import androidx.navigation.NavType
import androidx.navigation.navArgument
import app.highlight.DailyHighlight
import app.highlight.DataSource
import app.highlight.StaticHighlight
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

/**
 * The highlights screen: the day's highlights (from the one a Today card chose, a [DailyHighlight]'s initialId), or
 * the chosen ones (a [StaticHighlight], as the insights tab's cards open them) in its optional route arguments; its
 * route alone opens the day's.
 */
object HighlightRoute : TypedDestination.NoArgs {
    const val ROUTE_PATTERN = "highlight_screen?ids={ids}&index={index}&source={source}&initialId={initialId}"

    override val route: String get() = ROUTE_PATTERN
    override val baseRoute: String get() = "highlight_screen"
    override val arguments: List<NamedNavArgument> get() = listOf(
        navArgument("ids") { type = NavType.StringType; nullable = true },
        navArgument("index") { type = NavType.IntType; defaultValue = 0 },
        navArgument("source") { type = NavType.StringType; nullable = true },
        navArgument("initialId") { type = NavType.StringType; nullable = true },
    )
    override val deepLinks: List<NavDeepLink> get() = emptyList()

    fun routeFor(highlights: StaticHighlight) =
        "$baseRoute?ids=${Uri.encode(highlights.highlightIds.joinToString(","))}&index=${highlights.initialIndex}&source=${Uri.encode(highlights.elementSource)}"

    fun routeFor(highlights: DailyHighlight) = highlights.initialId?.let { "$baseRoute?initialId=${Uri.encode(it)}" } ?: baseRoute

    @Composable
    override fun ScreenScope<Unit>.Content() {
        val args = navBackStackEntry.arguments
        val ids = args?.getString("ids")
        HighlightScreen(destinationsNavigator, if (ids == null) DailyHighlight(args?.getString("initialId")) else StaticHighlight(ids.split(","), args.getInt("index"), args.getString("source").orEmpty()))
    }

    override val style: ScreenStyle get() = EmptyTransitions
}

/**
 * No form of this screen stands in the code: the plainest screen over its view model, which loads the
 * [dataSource]'s highlights, and the activity's highlights plugin: the Flutter
 * view attached to the engine, the engine's "init" once the config is loaded, then the watched mark of the highlight
 * it opens on; a title and a close button.
 */
@Composable
fun HighlightScreen(navigator: DestinationsNavigator, dataSource: DataSource, viewModel: HighlightsViewModel = koinViewModel()) {
    LaunchedEffect(viewModel) { UpdateDataSourceTask(dataSource, viewModel, false)(this) }
    val state = viewModel.viewState.collectAsState()
    val plugin = (LocalContext.current as MainActivity).highlightsPlugin
    val density = LocalDensity.current
    val statusBarHeight = WindowInsets.statusBars.getTop(density)
    val navigationBarHeight = WindowInsets.navigationBars.getBottom(density)
    DisposableEffect(plugin, effect = DisposeFlutterViewEffect(plugin))
    LaunchedEffect(state.value) {
        InitFeatureAnalytics(state, plugin, dataSource, statusBarHeight, navigationBarHeight)(this)
        // The engine opens on the start page's highlight: that highlight is watched today.
        state.value.config?.let { config -> config.highlightIds.getOrNull(config.startPageIndex)?.let { HighlightCoroutine(viewModel, it)() } }
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text("Highlights (${state.value.highlightsIds.size})")
        Button(onClick = { navigator.navigateUp() }) { Text("Close") }
        AndroidView(factory = AttachFlutterViewLambda(plugin), modifier = Modifier.fillMaxSize())
    }
}
