/*
 * Draws the insights tab from the view model's state flow, with an animated change only when the
 * state's type changes. Each of the view model's debounced actions becomes a navigation event that
 * is emitted on the hosting activity's flow. The loaded library is one lazy list: the title, the
 * saved-content button, the daily tips, then each section's title and cards. Show and click
 * reports go back through onAction with the item's index. The tips are indexed across the whole
 * list, and the cards within their section. While loading, the title stands over a spinner.
 */
package app.insights

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.ui.platform.LocalDensity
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
import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import tech.torravel.mia.presentation.MainActivity

/**
 * The insights tab: [InsightsViewModel]'s state, each state's body drawn by [TargetStateContent]. The library's
 * load is tracked once the tab shows; where the view model's actions lead goes to MainActivity's navigator, as
 * the main screen's tabs do. The list keeps its place in [listState] across tab switches.
 */
@Composable
fun InsightsRoot(viewModel: InsightsViewModel, listState: LazyListState) {
    val state by viewModel.stateFlowAdapter.collectAsStateWithLifecycle()
    val context = LocalContext.current
    // The block is a LibraryLoadAction object used as the effect's suspend lambda, and it restarts
    // only if the view model instance changes.
    LaunchedEffect(viewModel, LibraryLoadAction(viewModel, null) as suspend CoroutineScope.() -> Unit)
    LaunchedEffect(viewModel) {
        // The when is an expression with no else, so it must cover every action type that
        // debouncedActions can emit.
        viewModel.debouncedActions.collect { action ->
            val event: NavigationEvent? = when (action) {
                is OpenArticle -> app.navigation.OpenArticle(action.id, action.analyticsParams)
                is OpenCourse -> OpenCourseDetails(action.id, action.analyticsParams)
                is OpenCollection -> app.navigation.OpenCollection(action.id, action.analyticsParams)
                is OpenInAppPayment -> app.navigation.OpenInAppPayment(action.analyticsParams, null)
                is OpenChatbot -> OpenChat(action.id, action.elementSource)
                is OpenHighlight -> (action.dataSource as? StaticHighlight)?.let { OpenNavigationRoute(HighlightRoute.routeFor(it)) }
                // OpenSavedContent is a data object and is matched by equality. An OpenHighlight
                // whose data source is not a StaticHighlight maps to null and opens nothing.
                OpenSavedContent -> OpenNavigationRoute(SavedContentDestination.route)
            }
            // Nothing is sent when the context is not a MainActivity or has no view model. tryEmit
            // does not suspend, and its result is ignored.
            if (event != null) (context as? MainActivity)?.viewModel?.notificationFlow?.tryEmit(event)
        }
    }
    val title = stringResource(R.string.nav_insights)
    // The pixel size of one dp on this screen, handed down for card sizing.
    val cardUnitPx = with(LocalDensity.current) { 1.dp.toPx() }
    val compositionResult = rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.lottie_loading_chat_message))
    // The content key is the state's class, so a new state of the same type updates the body in
    // place without running the transition.
    AnimatedContent(state, label = "insights", contentKey = { it.javaClass }) { targetViewState ->
        TargetStateContent(
            viewModel, targetViewState, title, 280f, 160f, 12f, cardUnitPx, PaddingValues(16.dp), 16f, listState, 24f,
            compositionResult,
        )
    }
}

/**
 * The loaded library: the title, the saved content's button, today's tips, then each section's cards, a
 * course's card with its progress from the courses. A tip or card is reported shown and clicked to [onAction].
 */
@Composable
fun InsightsContent(
    content: Content,
    title: String,
    chatAnimation: LottieComposition?,
    detailCardWidth: Float,
    statCardWidth: Float,
    cardSpacing: Float,
    cardUnitPx: Float,
    contentPadding: PaddingValues,
    cardPadding: Float,
    scrollState: LazyListState,
    onSavedContentClick: () -> Unit,
    onAction: (LibraryAction) -> Unit,
) {
    // Course progress is looked up by card id. Only CoursePreviewUiModel entries count, and if two
    // courses share an id, the last one's progress wins.
    val courseProgress = content.courses.filterIsInstance<CoursePreviewUiModel>().associate { it.id to it.progress }
    LazyColumn(
        Modifier.fillMaxSize(),
        state = scrollState,
        contentPadding = contentPadding,
    ) {
        item { Text(title, style = MaterialTheme.typography.titleLarge) }
        item { TextButton(onClick = onSavedContentClick) { Text(stringResource(R.string.saved_content_title)) } }
        // Only PhaseDayTip entries are listed. Lazy items leave the composition when they scroll
        // off, so a tip is reported shown again each time it comes back into view.
        itemsIndexed(content.dailyTips.filterIsInstance<PhaseDayTip>()) { index, tip ->
            LaunchedEffect(tip.id) { onAction(OnDailyTipShow(tip, index)) }
            Text(tip.text, Modifier.clickable { onAction(OnDailyTipClick(tip, index)) })
        }
        // Only ContentSection entries are drawn, and each one's cards are narrowed to ContentItem2
        // before they are reported or shown.
        content.content.filterIsInstance<ContentSection>().forEach { section ->
            item { Text(section.sectionTitle, style = MaterialTheme.typography.titleMedium) }
            // the section as the view model reports it, with the cards it shows
            val library = LibrarySection(section.id, section.content.filterIsInstance<ContentItem2>(), section.type, section.sectionTitle)
            itemsIndexed(library.content) { index, card ->
                LaunchedEffect(card.id) { onAction(OnContentShow(card, library, index)) }
                // A card has a progress only if a course with the same id exists.
                val progress = courseProgress[card.id]
                // A progress of 0.456 appends " 46%", and a missing preview title leaves only that
                // suffix. A card with progress takes statCardWidth dp, the others detailCardWidth
                // dp.
                Text(
                    (card.previewTitle ?: "") + (progress?.let { " ${(it * 100).roundToInt()}%" } ?: ""),
                    Modifier.width((if (progress != null) statCardWidth else detailCardWidth).dp)
                        .clickable { onAction(OnContentClick(card, library, index)) },
                )
            }
        }
    }
}

/** The library while it loads: the title over a progress indicator, kept inside [padding]. */
@Composable
fun InsightsLoadingContent(
    detailCardWidth: Float,
    statCardWidth: Float,
    bookmarkSize: Float,
    cardUnitPx: Float,
    title: String,
    padding: PaddingValues,
) {
    // Only title and padding shape this layout; the 16dp spacing separates the title from the
    // indicator.
    Column(Modifier.fillMaxSize().padding(padding), verticalArrangement = Arrangement.spacedBy(16.dp)) {
        Text(title, style = MaterialTheme.typography.headlineSmall)
        CircularProgressIndicator()
    }
}
