package onboarding2

import app.onboarding.OnboardingAction
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetValue as SheetPosition
import app.signin.AuthMode
import kotlinx.coroutines.flow.FlowCollector
import onboarding5.OpenHome
import onboarding5.OpenSignIn
import java.time.DayOfWeek

/**
 * Handles incoming onboarding values and performs actions via the ViewModel.
 * [mode] selects the kind of value: 0 - bottom sheet position, 1 - intake start day,
 * 2 - current intake week with its break flag, otherwise - onboarding actions.
 */
@OptIn(ExperimentalMaterialApi::class)
internal class OnboardingEventCollector(
    private val viewModel: OnboardingViewModel,
    private val mode: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (mode) {
            // Each mode expects its own value type; a value of another type throws
            // ClassCastException.
            0 -> when (value as SheetPosition) {
                // Hiding the sheet clears the loading flag; positions other than Hidden and
                // Expanded are ignored.
                SheetPosition.Hidden -> viewModel.isLoadingState.value = false
                SheetPosition.Expanded -> {
                    // screen_order is 1-based: currentScreen 0 is reported as 1.
                    val data = mapOf("screen_order" to viewModel.currentScreen + 1)
                    viewModel.analyticsManager.trackEvent("error_popup__scr__load", data)
                }
                else -> {}
            }
            1 -> {
                val week = value as DayOfWeek
                // If dradarioData is null, the safe call passes null to updateOnboardingData.
                viewModel.setDradarioData(viewModel.dradarioData?.copy(intakeStartDayOfWeek = week))
                // DayOfWeek.value runs from 1 for Monday to 7 for Sunday.
                viewModel.trackEvent("ob_intake_start_day__next__click", "action" to week.value)
                viewModel.showNextScreen()
            }
            2 -> {
                val pair = value as Pair<*, *>
                // The week may arrive as any Number and is truncated to Int, so 3.7 becomes 3.
                val intakeWeek = (pair.first as Number).toInt()
                val isBreak = pair.second as Boolean
                viewModel.setDradarioData(viewModel.dradarioData?.copy(currentWeekWithingPack = intakeWeek))
                // The logged week is zero-based, so week 3 logs "2". A break logs "break" whatever
                // the week.
                val action = if (isBreak) "break" else (intakeWeek - 1).toString()
                viewModel.trackEvent("ob_current_intake_week__next__click", "action" to action)
                viewModel.showNextScreen()
            }
            else -> when (value as OnboardingAction) {
                OnboardingAction.CONTINUE -> viewModel.showNextScreen()
                // tryEmit does not suspend and its result is ignored, so a rejected event is lost.
                OnboardingAction.SIGN_IN -> viewModel.eventsChannel.tryEmit(OpenSignIn(AuthMode.SignIn))
                OnboardingAction.WEB_SIGN_IN -> viewModel.eventsChannel.tryEmit(OpenSignIn(AuthMode.WebSignIn))
                OnboardingAction.HOME -> viewModel.eventsChannel.tryEmit(OpenHome)
                else -> {}
            }
        }
    }
}
