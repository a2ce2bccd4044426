package app.insights

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.ui.res.stringResource
import cyvinia.menstruationtracker.fertilityapp.R
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content2.ContentItem2
import app.content2.ContentSection
import app.content2.CoursePreviewUiModel
import app.content2.LibrarySection
import app.cycle.model.PhaseDayTip
import app.navigation.NavigationEvent
import app.navigation.OpenChat
import app.navigation.OpenCourseDetails
import app.navigation.OpenNavigationRoute
import app.navigation3.HighlightRoute
import app.navigation3.SavedContentDestination
import app.highlight.StaticHighlight
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import tech.torravel.mia.presentation.MainActivity

/**
 * The insights tab, as `NavItemContent` calls it (`app.insights.InsightsScreen`, written nowhere): the plainest
 * form over [InsightsViewModel]'s loaded state: today's tips, then each library section's cards, a course's
 * card with its progress from the courses, and the saved content's button. A tip or card is reported shown and clicked to [handleAction]; where
 * the view model's actions lead goes to MainActivity's navigator, as the main screen's tabs do.
 */
@Composable
fun InsightsScreen(viewModel: InsightsViewModel) {
    val state by viewModel.stateFlowAdapter.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // the library's load is tracked once the tab shows
    LaunchedEffect(viewModel, LibraryLoadAction(viewModel, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(viewModel) {
        viewModel.debouncedActions.collect { action ->
            val event: NavigationEvent? = when (action) {
                is OpenArticle -> app.navigation.OpenArticle(action.id, action.analyticsParams)
                is OpenCourse -> OpenCourseDetails(action.id, action.analyticsParams)
                is OpenCollection -> app.navigation.OpenCollection(action.id, action.analyticsParams)
                is OpenInAppPayment -> app.navigation.OpenInAppPayment(action.analyticsParams, null)
                is OpenChatbot -> OpenChat(action.id, action.elementSource)
                is OpenHighlight -> (action.dataSource as? StaticHighlight)?.let { OpenNavigationRoute(HighlightRoute.routeFor(it)) }
                OpenSavedContent -> OpenNavigationRoute(SavedContentDestination.route)
            }
            if (event != null) (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(event)
        }
    }
    val content = state as? Content ?: return
    val courseProgress = content.courses.filterIsInstance<CoursePreviewUiModel>().associate { it.id to it.progress }
    LazyColumn(Modifier.fillMaxSize().padding(16.dp)) {
        // the saved content (InsightsActionHandlers' openSavedContentScreen)
        item { TextButton(onClick = { viewModel.openSavedContentScreen() }) { Text(stringResource(R.string.saved_content_title)) } }
        itemsIndexed(content.dailyTips.filterIsInstance<PhaseDayTip>()) { index, tip ->
            LaunchedEffect(tip.id) { viewModel.handleAction(OnDailyTipShow(tip, index)) }
            Text(tip.text, Modifier.clickable { viewModel.handleAction(OnDailyTipClick(tip, index)) })
        }
        content.content.filterIsInstance<ContentSection>().forEach { section ->
            item { Text(section.sectionTitle, style = MaterialTheme.typography.titleMedium) }
            // the section as the view model reports it, with the cards it shows
            val library = LibrarySection(section.id, section.content.filterIsInstance<ContentItem2>(), section.type, section.sectionTitle)
            itemsIndexed(library.content) { index, card ->
                LaunchedEffect(card.id) { viewModel.handleAction(OnContentShow(card, library, index)) }
                val progress = courseProgress[card.id]?.let { " ${(it * 100).roundToInt()}%" } ?: ""
                Text((card.previewTitle ?: "") + progress, Modifier.clickable { viewModel.handleAction(OnContentClick(card, library, index)) })
            }
        }
    }
}
