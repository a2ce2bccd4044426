package app.user

import kotlinx.coroutines.flow.first
import app.content2.Highlight
import app.cycle4.PreviewRepository
import state.ListState

class HighlightsPreviewSync(
    private val getLocalDailyHighlightsPreviewsFlowUseCase: GetHighlightsUseCase,
    private val highlightsRepository: PreviewRepository,
) : ListState<Unit>() {
    override suspend fun computeNext() {
        // firstOrNull gives null on an empty list, so the call returns without saving anything.
        // Only the first preview of the first value is used.
        val previews =
            getLocalDailyHighlightsPreviewsFlowUseCase.getHighlights().first().firstOrNull() ?: return
        // Saves a one-item list. previewImageUrl fills two constructor slots, and the nulls and
        // false are fixed values, not taken from the preview.
        highlightsRepository.dbSource.saveLessons(
            listOf(
                Highlight(
                    previews.id,
                    null,
                    previews.previewTitle,
                    previews.previewCardColor,
                    previews.previewImageUrl,
                    previews.previewImageUrl,
                    false,
                    previews.title,
                    previews.previewTextColor,
                    previews.type,
                    previews.hasVideoStory,
                    null,
                    previews.previewText,
                    previews.isAdultContent,
                    previews.variant,
                )
            )
        )
    }
}
