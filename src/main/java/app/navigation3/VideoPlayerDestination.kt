/*
 * Registers the course video player as a navigation destination and draws its screen. A route is
 * built by serializing the VideoPlayerParams with the same nav type that later reads them back,
 * then encoding that string into the single {params} segment. argsFrom decodes it from the bundle,
 * and Content hands it to VideoPlayerScreen. The screen asks Koin for a CourseVideoViewModel bound
 * to those params and shows the lesson page in a web view once the state is Content. It leaves
 * when the view model's videoState emits CloseEvent, which the close button itself pushes into the
 * actions flow.
 */
package app.navigation3

import android.os.Bundle
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.navigation.NamedNavArgument
import androidx.navigation.NavDeepLink
import androidx.navigation.navArgument
import app.provider.ScreenScope
import app.transition.EmptyTransitions
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.google.accompanist.web.WebView
import com.google.accompanist.web.rememberWebViewStateWithHTMLData
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import course.video.Action
import course.video.CloseEvent
import course.video.CloseIconContent
import course.video.Content
import course.video.CourseVideoViewModel
import course.video.SubtitleWebViewClient
import course.video.VideoLoadState
import course.video.VideoPlayerActionReference
import course.video.VideoPlayerJsBridge
import course.video.VideoPlayerParams
import nav.args.videoPlayerParamsNavType
import navigation.NavDirection
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import navigation.ScreenStyle
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/** The course lesson's video player; the whole [VideoPlayerParams] travels as one path segment named params. */
data class VideoPlayerNavArgs(val params: VideoPlayerParams)

object VideoPlayerDestination : TypedDestination<VideoPlayerNavArgs> {
    /**
     * The placeholder name params must match the navArgument name in arguments and the key
     * argsFrom reads, or the back stack entry's bundle will not hold the value under that key.
     */
    const val ROUTE = "video_player_screen/{params}"

    /**
     * Serializes with the serializer of videoPlayerParamsNavType, the same nav type whose get
     * argsFrom uses, then encodes the string for a route so that it stays inside the one path
     * segment.
     */
    fun createRoute(params: VideoPlayerParams): NavDirection =
        NavDirection("video_player_screen/" + encodeForRoute(videoPlayerParamsNavType.serializer.toRouteString(params)))

    override val route: String get() = ROUTE

    override val baseRoute: String get() = "video_player_screen"

    override val arguments: List<NamedNavArgument> get() =
        listOf(navArgument("params") { type = videoPlayerParamsNavType })

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    /**
     * A null bundle and a bundle without params both end in the RuntimeException, because there is
     * no default value to fall back on.
     */
    override fun argsFrom(bundle: Bundle?): VideoPlayerNavArgs =
        VideoPlayerNavArgs(bundle?.let { videoPlayerParamsNavType[it, "params"] }
            ?: throw RuntimeException("'params' argument is mandatory, but was not present!"))

    @Composable
    override fun ScreenScope<VideoPlayerNavArgs>.Content() {
        // navArgs and destinationsNavigator come from the ScreenScope receiver, so the screen gets
        // the decoded params and the navigator of the entry it runs in.
        VideoPlayerScreen(navArgs.params, destinationsNavigator)
    }

    /**
     * Reuses createRoute, so a direction built from nav args and one built from params give the
     * same route string.
     */
    override fun invoke(navArgs: VideoPlayerNavArgs) = createRoute(navArgs.params)

    override val style: ScreenStyle get() = EmptyTransitions
}

/**
 * No form of the player screen stands in the code: the plainest screen over [CourseVideoViewModel]. The lesson's
 * player page plays in a web view whose page reports its load, progress, end and controls to [VideoPlayerJsBridge]
 * (named "Client", as the app's other pages name their bridges); the close button and the video's end go to the
 * view model, and its close event leaves the screen.
 */
@Composable
fun VideoPlayerScreen(params: VideoPlayerParams, navigator: DestinationsNavigator) {
    // parametersOf(params) hands the params to the view model's Koin definition, and koinViewModel
    // keeps one instance per ViewModelStoreOwner, so recomposition reuses it.
    val viewModel: CourseVideoViewModel = koinViewModel(parameters = { parametersOf(params) })
    val state by viewModel.state.collectAsState()
    // Starts null and is handed to VideoPlayerJsBridge, which can set it from the page; it is read
    // below to keep the spinner up while the value is Loading.
    val loadState = remember { mutableStateOf<VideoLoadState?>(null) }
    // rememberUpdatedState keeps one State object across recompositions, so the bridge built once
    // in onCreated always reads the newest callback; the two references differ only in their first
    // argument.
    val onAction = rememberUpdatedState<(Action) -> Unit>(VideoPlayerActionReference(0, viewModel))
    val onProgress = rememberUpdatedState<(Int) -> Unit>(VideoPlayerActionReference(1, viewModel))
    // Keyed on the view model, so the collector restarts only for a different instance; navigateUp
    // runs on the main dispatcher because NavController calls must be made on the main thread.
    LaunchedEffect(viewModel) {
        viewModel.videoState.collect { if (it is CloseEvent) withContext(Dispatchers.Main) { navigator.navigateUp() } }
    }
    Box(Modifier.fillMaxSize().background(Color.Black)) {
        // Any state other than Content leaves the web view out, and only the spinner and the close
        // button are shown.
        val content = state as? Content
        if (content != null) {
            val density = LocalDensity.current
            // The navigation bar's bottom height in pixels, converted to dp and taken as a plain
            // float for SubtitleWebViewClient; for example, 126 px at density 3.0 gives 42.0.
            val bottomInset = with(density) { WindowInsets.navigationBars.getBottom(density).toDp().value }
            // The HTML is loaded inline. onCreated runs when the WebView is created and turns on
            // JavaScript before the page runs, so the page can reach the bridge under the name
            // Client.
            WebView(
                state = rememberWebViewStateWithHTMLData(content.playerHtml),
                modifier = Modifier.fillMaxSize(),
                onCreated = { webView ->
                    webView.settings.javaScriptEnabled = true
                    webView.addJavascriptInterface(VideoPlayerJsBridge(loadState, onAction, onProgress), "Client")
                },
                client = remember(content) { SubtitleWebViewClient(bottomInset, content.subtitlesEnabled) },
            )
        }
        // Once content exists, the spinner shows only while the bridge reports Loading; a null
        // loadState, before the page has reported anything, shows no spinner.
        if (content == null || loadState.value == VideoLoadState.Loading) {
            CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
        // tryEmit does not suspend and may drop the event if the flow cannot take it at once; the
        // screen leaves only when videoState later emits CloseEvent.
        IconButton(onClick = { viewModel.actions.tryEmit(CloseEvent) }, modifier = Modifier.align(Alignment.TopEnd)) {
            CloseIconContent()
        }
    }
}
