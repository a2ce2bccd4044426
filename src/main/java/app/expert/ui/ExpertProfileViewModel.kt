/*
 * Loads one expert's profile for the screen arguments and publishes it as CycleItem state:
 * Loading, then Data or Error. A load runs once in init and again for each value that
 * retryRequests yields after createPeriodicFlow(1000L). Each attempt runs through
 * launchWithLoading on the IO dispatcher. Analytics gets a load event on success and an error
 * event on failure, both with the same expert and source parameters.
 */
package app.expert.ui

import androidx.lifecycle.viewModelScope
import analytics.AnalyticsManager
import base.LoadingViewModel
import app.compose.util.createPeriodicFlow
import app.content2.MedicalExpert
import app.cycles.CycleItem
import app.cycles.CycleUiState
import app.cycles.Data
import app.user.GetContentUseCase
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ExpertProfileViewModel(
    private val args: MedicalExpertScreenArgs,
    private val getMedicalExpertProfile: GetContentUseCase,
    private val analyticsManager: AnalyticsManager
) : LoadingViewModel() {

    private val uiState = MutableStateFlow<CycleItem>(CycleUiState.Loading)

    val uiStateFlow: StateFlow<CycleItem> = uiState.asStateFlow()

    /**
     * With an extra buffer of one, tryEmit returns without suspending. While one request is still
     * buffered for a subscriber, a further tryEmit returns false.
     */
    val refreshRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val refreshEvents: Flow<Unit> = refreshRequests.createPeriodicFlow(1000L)

    val retryRequests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    init {
        // Load initial data
        loadProfile()

        // Reload the profile on retry requests
        retryRequests.createPeriodicFlow(1000L)
            .onEach { loadProfile() }
            .launchIn(viewModelScope)
    }

    private fun loadProfile() {
        launchWithLoading(Dispatchers.IO) {
            // Setting Loading first makes a retry after Error show the loading state again.
            uiState.value = CycleUiState.Loading
            try {
                // The cast throws ClassCastException for any other content type, and the generic
                // catch below turns that into Error.
                val medicalExpert: MedicalExpert = getMedicalExpertProfile.getContent(args.expertId) as MedicalExpert
                uiState.value = Data(medicalExpert)
                logScreenLoad()
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                uiState.value = CycleUiState.Error
                // listOfNotNull drops the type pair when args.type is null, leaving only the
                // expert_id and element_source keys.
                val params = listOfNotNull(
                    "expert_id" to args.expertId,
                    "element_source" to args.elementSource,
                    args.type?.let { "type" to it }
                ).toMap()
                analyticsManager.trackEvent("expert_profile__error_scr__load", params)
            }
        }
    }

    private fun logScreenLoad() {
        val eventParams = listOfNotNull(
            "expert_id" to args.expertId,
            "element_source" to args.elementSource,
            args.type?.let { "type" to it }
        ).toMap()
        analyticsManager.trackEvent("expert_profile__scr__load", eventParams)
    }
}
