package base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Base of the screens' view models: runs work in the view model's scope and, for work launched
 * with showLoading, reports loading (loading, also read as loadingFlow) while any of it runs.
 */
abstract class LoadingViewModel : ViewModel() {
    private val runningLoads = MutableStateFlow(0)

    val loading: StateFlow<Boolean> = runningLoads.map { it > 0 }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val loadingFlow: StateFlow<Boolean> get() = loading

    /** Where a failure of the launched work goes; by default it is thrown. */
    protected open val errorHandler: CoroutineContext get() = EmptyCoroutineContext

    /**
     * onComplete runs when the work ends, whether it finished, failed or was cancelled.
     */
    fun launchWithLoading(
        context: CoroutineContext = EmptyCoroutineContext,
        showLoading: Boolean = false,
        onComplete: () -> Unit = {},
        block: suspend CoroutineScope.() -> Unit,
    ): Job = viewModelScope.launch(errorHandler + context) {
        if (showLoading) runningLoads.update { it + 1 }
        try {
            block()
        } finally {
            if (showLoading) runningLoads.update { it - 1 }
            onComplete()
        }
    }
}
