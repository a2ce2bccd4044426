package app.navigation3

import android.os.Bundle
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
import androidx.navigation.navArgument
import app.provider.ScreenScope
import app.transition.EmptyTransitions
import com.ramcosta.composedestinations.navargs.utils.encodeForRoute
import com.ramcosta.composedestinations.navigation.DestinationsNavigator
import course.video.VideoPlayerParams
import nav.args.videoPlayerParamsNavType
import navigation.NavDirection
import navigation.ScreenStyle

/** The course lesson's video player; the whole [VideoPlayerParams] travels as one path segment named params. */
data class VideoPlayerNavArgs(val params: VideoPlayerParams)

object VideoPlayerDestination : TypedDestination<VideoPlayerNavArgs> {
    const val ROUTE = "video_player_screen/{params}"

    fun createRoute(params: VideoPlayerParams): NavDirection =
        NavDirection("video_player_screen/" + encodeForRoute(videoPlayerParamsNavType.serializer.toRouteString(params)))

    override val route: String get() = ROUTE

    override val baseRoute: String get() = "video_player_screen"

    override val arguments: List<NamedNavArgument> get() =
        listOf(navArgument("params") { type = videoPlayerParamsNavType })

    override val deepLinks: List<NavDeepLink> get() = emptyList()

    override fun argsFrom(bundle: Bundle?): VideoPlayerNavArgs =
        VideoPlayerNavArgs(bundle?.let { videoPlayerParamsNavType[it, "params"] }
            ?: throw RuntimeException("'params' argument is mandatory, but was not present!"))

    @Composable
    override fun ScreenScope<VideoPlayerNavArgs>.Content() {
        VideoPlayerScreen(navArgs.params, destinationsNavigator)
    }

    override fun invoke(navArgs: VideoPlayerNavArgs) = createRoute(navArgs.params)

    override val style: ScreenStyle get() = EmptyTransitions
}

/**
 * No form of the player screen stands in the code, and its view model (`course.video.CourseVideoViewModel`)
 * is out: the plainest screen over what the caller passes, the video and where it starts, and a close button.
 */
@Composable
fun VideoPlayerScreen(params: VideoPlayerParams, navigator: DestinationsNavigator) {
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(params.videoId)
        params.startFromSec?.let { Text("$it s") }
        Button(onClick = { navigator.navigateUp() }) { Text("Close") }
    }
}
