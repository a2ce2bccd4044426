package app.course

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.base.EventSink
import app.navigation3.VideoPlayerDestination
import app.navigation3.InAppPaymentDestination
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * The plainest form of a course's details (the compiled form in CourseDetailsScreenKt stays out): the
 * course's title and its lessons; a lesson opens the video player.
 */
@Composable
fun CourseDetailsScreen(id: String, analytics: CourseDetailsAnalyticsParams? = null, navigator: EventSink) {
    val viewModel = koinViewModel<CourseViewModel> { parametersOf(id, analytics) }
    val course = viewModel.screenState.collectAsState().value
    LaunchedEffect(viewModel) {
        viewModel.actionsFlow.collect { effect ->
            if (effect is CourseEffect.OpenVideo) navigator.navigate(VideoPlayerDestination.createRoute(effect.params))
            if (effect is CourseEffect.OpenPayment) navigator.navigate(InAppPaymentDestination.buildRoute(effect.redirectAfterPayment?.route, effect.analyticsParams))
        }
    }
    Column(Modifier.fillMaxSize().padding(16.dp)) {
        Text(course?.title ?: "")
        LazyColumn {
            items((course?.lessons ?: emptyList()).withIndex().toList()) { (index, lesson) ->
                Text(lesson.title, Modifier.padding(vertical = 8.dp).clickable { viewModel.handleAction(CourseAction2.OpenLesson(lesson, index)) })
            }
        }
    }
}
