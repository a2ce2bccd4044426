/*
 * Main screen view model. At construction it runs appConfigUseCase under loading and starts a
 * background collection of the observed user's id, running HideNotificationsEffect for each new
 * id. It exposes initialRouteConfig, events and notifications as read-only views of mutable flows
 * that effects such as NotificationEffect write to. sendNotificationsOn saves symptoms for a date,
 * then runs the delete use case for that date.
 */
package app.navigation

import androidx.lifecycle.viewModelScope
import app.cycle.DaySymptoms
import app.cycle.SaveSymptomsUseCase
import base.LoadingViewModel
import app.ui.util.DispatcherHolder
import app.user.ContextHolder
import app.user.DateParams
import app.user.DeleteSymptomsUseCase
import app.user.ForceUpdateStatusUseCase
import app.user.GetUserUseCase
import app.user.ObservePrefsUseCase
import app.user.ObserveUserUseCase
import app.user.PrefsReader
import app.user.ScheduleUserDataSyncUseCase
import app.user.SupportAttachmentExporter
import app.user.UserRefreshAction
import kotlinx.coroutines.flow.distinctUntilChanged as ensureDistinct
import kotlinx.coroutines.flow.conflate as flowAdapter
import kotlinx.coroutines.flow.launchIn as launchCollect
import kotlinx.coroutines.flow.map
import app.model3.ComposeEmailAction
import nordevex.CycleDataSource
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onEach
import notifications.NotificationCanceller
import org.koin.core.context.GlobalContext
import java.time.LocalDate

class MainViewModel(
    val appContext: NotificationData?,
    val isUserExistsFlowUseCase: ObservePrefsUseCase,
    val scheduleNotifications: ContextHolder,
    val isAccessByAgeDenied: PrefsReader,
    getForceUpdateStatusFlow: ForceUpdateStatusUseCase,
    val nordeVex: CycleDataSource,
    val scheduleUserDataSync: ScheduleUserDataSyncUseCase,
    val getUserUseCase: GetUserUseCase,
    private val hideAllNotificationsUseCase: NotificationCanceller
) : LoadingViewModel() {

    /**
     * Resolved lazily from the global Koin container on first access, not through the constructor.
     */
    val appConfigUseCase by GlobalContext.get().inject<SupportAttachmentExporter>()
    val userDataSyncUseCase by GlobalContext.get().inject<UserRefreshAction>()
    private val notificationsUseCase by GlobalContext.get().inject<DeleteSymptomsUseCase>()
    private val ageGateUseCase by GlobalContext.get().inject<SaveSymptomsUseCase>()

    var hasStarted = false

    /** The start route and the screens to open on top of it; null until loadNavigationState ran. */
    val engineStateFlow = MutableStateFlow<InitialRouteConfig?>(value = null)
    val initialRouteConfig = engineStateFlow.asStateFlow()

    /**
     * extraBufferCapacity 1 lets tryEmit succeed while a collector is busy by buffering one value.
     * With no collector and no replay, emitted values are dropped.
     */
    val eventFlow = MutableSharedFlow<ComposeEmailAction>(extraBufferCapacity = 1)
    val events = eventFlow.asSharedFlow()

    val notificationFlow = MutableSharedFlow<NavigationEvent>(extraBufferCapacity = 1)
    val notifications = notificationFlow.asSharedFlow()

    val forceUpdateStatus = getForceUpdateStatusFlow()

    init {
        launchWithLoading {
            appConfigUseCase()
        }
        val observeUserUseCase by GlobalContext.get().inject<ObserveUserUseCase>()
        // A null user maps to id 0. ensureDistinct skips repeats, and flowAdapter keeps only the
        // latest id while the effect runs, so ids 5, 5, 0 trigger the effect twice.
        observeUserUseCase().map { it?.userId ?: 0 }
            .ensureDistinct()
            .flowAdapter()
            .onEach(HideNotificationsEffect(this))
            .flowOn(DispatcherHolder.background)
            .launchCollect(viewModelScope)
    }

    /** The main screen's support link: a mail to the support address with the attachment. */
    fun onOpenSupportMailRequest() {
        launchWithLoading(block = ContactEmailEffect(this, null))
    }

    suspend fun sendNotificationsOn(date: LocalDate) {
        // Saves symptom ids 29 and 30 for the date, and finishes before the delete use case is
        // called with the same date.
        ageGateUseCase(
            DaySymptoms(date = date, symptomIds = listOf(29, 30))
        )
        notificationsUseCase(DateParams(date = date))
    }
}
