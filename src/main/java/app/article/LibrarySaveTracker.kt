package app.article

import app.content2.SavedContent
import app.cycle.model.ChangeType
import kotlinx.coroutines.CoroutineScope

/**
 * The save toggle of a loaded article: its stored preview is saved, or taken out of the saved
 * ones when it is saved already (unsynced, the sync worker sends it), then the click is tracked.
 */
internal fun LibrarySaveTracker(viewModel: ArticleViewModel, state: ArticleLoaded): suspend CoroutineScope.() -> Unit = {
    val changeType = if (viewModel.isSaved.value) ChangeType.DELETED else ChangeType.ADDED
    viewModel.getContentPreviewById(state.article.id)?.let { preview ->
        viewModel.updateSavedContentStatus(SavedContent(preview, changeType, false))
        viewModel.analyticsManager.trackEvent(
            "library_card__save__click",
            viewModel.buildSectionAnalytics() + mapOf(
                "element_source" to viewModel.source,
                "type" to if (changeType == ChangeType.ADDED) "save" else "unsave",
                "collection_name" to viewModel.analyticsParams.collectionName,
            ),
        )
    }
}
