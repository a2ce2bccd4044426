package app.insights

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.content2.ContentItem2
import app.content2.ContentSection
import app.content2.CoursePreviewUiModel
import app.cycle.model.PhaseDayTip
import kotlin.math.roundToInt

/**
 * The insights tab, as `NavItemContent` calls it (`app.insights.InsightsScreen`, written nowhere): the plainest
 * form over [InsightsViewModel]'s loaded state: today's tips, then each library section's cards, a course's
 * card with its progress from the courses.
 */
@Composable
fun InsightsScreen(viewModel: InsightsViewModel) {
    val state by viewModel.stateFlowAdapter.collectAsStateWithLifecycle()
    val content = state as? Content ?: return
    val courseProgress = content.courses.filterIsInstance<CoursePreviewUiModel>().associate { it.id to it.progress }
    LazyColumn(Modifier.fillMaxSize().padding(16.dp)) {
        items(content.dailyTips.filterIsInstance<PhaseDayTip>()) { Text(it.text) }
        content.content.filterIsInstance<ContentSection>().forEach { section ->
            item { Text(section.sectionTitle, style = MaterialTheme.typography.titleMedium) }
            items(section.content.filterIsInstance<ContentItem2>()) { card ->
                val progress = courseProgress[card.id]?.let { " ${(it * 100).roundToInt()}%" } ?: ""
                Text((card.previewTitle ?: "") + progress)
            }
        }
    }
}
