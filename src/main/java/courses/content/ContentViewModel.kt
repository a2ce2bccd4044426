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
import common.ContentFlowAction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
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

        createPeriodicFlow(events = MutableSharedFlow<Unit>(extraBufferCapacity = 1), time = 600L)

        getUserFlow.flow().stateIn(viewModelScope, SharingStarted.Eagerly, null)

        // onStart emits ContentLoading before the combined course and settings flows produce a
        // value. flowOn moves all of that upstream work onto IO.
        val contentFlow = Yb.A_2(
            combine(
                getCourses.buildCourseFlow(FlagHolder(false)),
                isPaidUser.observe(),
                ContentLoadContinuation(7, null)
            ).onStart { emit(ContentLoading) },
            ContentFlowAction(1, null)
        ).flowOn(Dispatchers.IO)

        // emitAll keeps collecting for as long as contentFlow emits, so this launch stays active
        // with the view model.
        launchWithLoading {
            contentState.emitAll(contentFlow)
        }
    }
}
