package app.user

import kotlinx.coroutines.flow.first
import app.content2.Highlight
import app.cycle4.PreviewRepository
import state.ListState

class HighlightsPreviewSync(
    private val getLocalDailyHighlightsPreviewsFlowUseCase: GetHighlightsUseCase,
    private val highlightsRepository: PreviewRepository,
) : ListState() {
    override suspend fun computeNext() {
        // The stored previews of the daily highlight ids; firstOrNull gives null on an empty list
        // (or a preview not stored), so the call returns without saving anything.
        val ids = getLocalDailyHighlightsPreviewsFlowUseCase().first() as List<String>
        val previews = highlightsRepository.dbSource.getPreviews2(ids).first().firstOrNull() ?: return
        // Saves a one-item list (a preview is stored as any item's, saveCourses). The nulls and
        // false are fixed values, not taken from the preview.
        highlightsRepository.dbSource.saveCourses(
            listOf(
                Highlight(
                    previews.id,
                    null,
                    previews.previewTitle,
                    previews.previewTextColor,
                    previews.previewImageUrl,
                    previews.imageUrl,
                    false,
                    previews.title,
                    previews.previewCardColor,
                    previews.type,
                    previews.isAdultContent,
                    null,
                    previews.variant,
                    previews.hasVideoStory,
                    previews.previewTextPosition,
                )
            )
        )
    }
}
