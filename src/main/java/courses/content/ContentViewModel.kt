package courses.content

import analytics.AnalyticsManager
import androidx.lifecycle.viewModelScope
import app.compose.util.createPeriodicFlow
import app.user.ContentLoadContinuation
import app.user.FlagHolder
import app.user.ObserveUserSettingsUseCase
import app.user.ScheduleCoursesSyncUseCase
import app.user.UserNameFlowProvider
import base.LoadingViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.stateIn

/**
 * contentState starts as ContentLoading and is typed Any, so it can hold either that marker or the
 * combined result.
 */
class ContentViewModel(
    getCourses: ScheduleCoursesSyncUseCase,
    isPaidUser: ObserveUserSettingsUseCase,
    analyticsManager: AnalyticsManager,
    getUserFlow: UserNameFlowProvider,
) : LoadingViewModel() {

    //region State
    val contentState: MutableStateFlow<Any> = MutableStateFlow(ContentLoading)
    //endregion

    init {

        MutableSharedFlow<Unit>(extraBufferCapacity = 1).createPeriodicFlow(600L)

        getUserFlow().stateIn(viewModelScope, SharingStarted.Eagerly, null)

        // onStart emits ContentLoading before the combined course and settings flows produce a
        // value: after each courses sync, the stored courses, with the monetization placement for
        // an unpaid user. A failure ends the flow and the last state stays. flowOn moves all of
        // that upstream work onto IO.
        val contentFlow = combine(
            getCourses.buildCourseFlow(FlagHolder(false)),
            isPaidUser(),
        ) { _, isPremium -> ContentLoadContinuation.runForCourses(getCourses().first(), isPremium) }
            .onStart<Any> { emit(ContentLoading) }
            .catch { }
            .flowOn(Dispatchers.IO)

        // emitAll keeps collecting for as long as contentFlow emits, so this launch stays active
        // with the view model.
        launchWithLoading {
            contentState.emitAll(contentFlow)
        }
    }
}
