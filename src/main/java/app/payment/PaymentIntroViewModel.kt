package app.payment

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The payment intro's pages (written from its screen, [PaymentIntroScreen]): continue turns the page,
 * on the last page it ends the intro through [events]. No source names the pages: there is one.
 */
class PaymentIntroViewModel : ViewModel() {
    data class State(val page: Int, val isLastPage: Boolean)

    private val mutableState = MutableStateFlow(State(0, PAGE_COUNT == 1))
    val state = mutableState.asStateFlow()

    private val eventChannel = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val events: Flow<Unit> = eventChannel

    fun onContinueClicked() {
        val current = state.value
        if (current.isLastPage) {
            eventChannel.tryEmit(Unit)
        } else {
            mutableState.value = State(current.page + 1, current.page + 2 == PAGE_COUNT)
        }
    }

    companion object {
        const val PAGE_COUNT = 1
    }
}
