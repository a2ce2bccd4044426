/*
 * Steps through three article sections and keeps the current page index in the SavedStateHandle
 * under the key current_page_index. Each value from the flow built on reloadEvents moves the index
 * forward by one. Once the index is past the last section, that value emits on pageEvents and the
 * index stays where it is. pageState maps the index to a PageState for the matching section, and
 * it starts from ArticlePageLoading until the first mapping arrives.
 */
package app.paywall

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.compose.util.createPeriodicFlow
import app.cycles.SavedStateMutableFlow
import base.LoadingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.map
import pages.ArticlePageLoading
import pages.ArticleSection
import pages.PageState
import app.state.savedStateFlow as savedStateProperty

class ArticleViewModel(
    savedStateHandle: SavedStateHandle
) : LoadingViewModel() {

    /**
     * This order decides what each index means. pageState and the advance step both index into
     * this list, so its lastIndex of 2 caps the stored index.
     */
    val categories =
        listOf(ArticleSection.Content, ArticleSection.Graphic, ArticleSection.Experts)
    //region State
    /**
     * Index of the current article page
     * 0 => ArticleSection.Content
     * 1 => ArticleSection.Graphic
     * 2 => ArticleSection.Experts
     *
     */

    val currentPageIndex: SavedStateMutableFlow<Int> =
        savedStateProperty(savedStateHandle, "current_page_index", 0)

    /**
     * For example, index 2 gives PageState(Experts, 2, 3, true). Eagerly starts collecting when
     * the view model is created, so the state is current before anyone observes it.
     */
    val pageState = currentPageIndex.asStateFlow()
        .map { PageState(categories[it], it, categories.size, it == categories.lastIndex) }
        .flowOn(Dispatchers.IO)
        .stateIn(viewModelScope, SharingStarted.Eagerly, ArticlePageLoading)
    /**
     * Emits once the last page has been passed.
     */

    val pageEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val pageFlow = pageEvents.asSharedFlow()
    /**
     * Requests to move to the next page.
     */

    val reloadEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    //endregion

    init {
        // The one-slot buffer on reloadEvents lets a non-suspending tryEmit, such as the one in
        // RetryFunction, be accepted while a value is still pending.
        val periodicFlow =
            reloadEvents.createPeriodicFlow(600L)
        periodicFlow
            .onEach {
                // Example: at index 2, i becomes 3, which is greater than lastIndex 2. So
                // pageEvents fires and the index stays at 2, and every later value fires it again.
                val i = currentPageIndex.value + 1
                if (i > categories.lastIndex) {
                    pageEvents.emit(Unit)
                } else {
                    currentPageIndex.value = i
                }
            }
            .flowOn(Dispatchers.IO)
            .launchIn(viewModelScope)
    }
}
