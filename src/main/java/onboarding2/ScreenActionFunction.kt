/*
 * Turns a mode number into a no-argument click handler over the onboarding view model, so
 * composables can take it as a plain () -> Unit. Mode 0 retries: it calls navigateToApp with null,
 * clears the loading flag and logs a retry click with the screen order. Mode 1 starts back
 * navigation in the view model's coroutine scope. Any other mode logs the current screen's skip
 * event, if that screen has one, and then advances.
 */
package onboarding2

import androidx.lifecycle.viewModelScope
import app.onboarding7.OnboardingScreen
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Screen actions bound to the ViewModel: [mode] 0 retries the user creation,
 * 1 goes back, otherwise the current screen is skipped.
 */
internal class ScreenActionFunction(
    private val mode: Int,
    private val viewModel: OnboardingViewModel
) : () -> Unit {

    override fun invoke() {
        when (mode) {
            0 -> retryUserCreation()
            1 -> goBack()
            else -> skipScreen()
        }
    }

    private fun retryUserCreation() {
        viewModel.navigateToApp(null)
        viewModel.isLoadingState.value = false

        // screen_order is one-based: a currentScreen of 0 is logged as 1.
        val data = mapOf(
            "action" to "retry",
            "screen_order" to viewModel.currentScreen + 1
        )

        viewModel.analyticsManager.trackEvent("error_popup__any__click", data)
    }

    /**
     * launch returns at once, so the click handler finishes before back navigation runs.
     */
    private fun goBack() {
        // The flow steps back one screen, which then navigates up.
        @Suppress("UNCHECKED_CAST")
        viewModel.viewModelScope.launch(block = BackNavigationSuspendLambda(viewModel, null) as suspend CoroutineScope.() -> Unit)
    }

    private fun skipScreen() {
        // The screen at the current queue index picks the event, and screens without a case log
        // nothing.
        when (viewModel.queue[viewModel.currentScreen]) {
            OnboardingScreen.CycleRegularity -> viewModel.trackEvent("ob_cycle_regularity__skip__click")
            OnboardingScreen.BirthControl -> viewModel.trackEvent("ob_birth_control__skip__click")
            // Both topic screens log the same event name, so analytics cannot tell them apart.
            OnboardingScreen.ContentTopicsGp,
            OnboardingScreen.ContentTopicsTc -> viewModel.trackEvent("ob_interesting_topics__skip__click")
            OnboardingScreen.FirstPregnancy,
            OnboardingScreen.BeenPregnant -> viewModel.trackEvent("ob_been_pregnant__skip__click")
            OnboardingScreen.ConceptionLength -> viewModel.trackEvent("ob_conceive_time__skip__click")
            OnboardingScreen.Symptoms -> viewModel.trackEvent("ob_experienced_symptoms__skip__click")
            OnboardingScreen.OvulationCalculation -> viewModel.trackEvent("ob_ovulation_calculation__skip__click")
            OnboardingScreen.DoctorCheckup -> viewModel.trackEvent("ob_doctor_checkup__skip__click")
            OnboardingScreen.ReproductiveDisorders -> viewModel.trackEvent("ob_reproductive_disorders__skip__click")
            OnboardingScreen.PrenatalSupplements -> viewModel.trackEvent("ob_prenatal_supplements__skip__click")
            OnboardingScreen.HealthProblems -> viewModel.trackEvent("ob_health_problems__skip__click")
            OnboardingScreen.DischargeType -> viewModel.trackEvent("ob_discharge_type__skip__click")
            OnboardingScreen.DischargeColor -> viewModel.trackEvent("ob_discharge_color__skip__click")
            OnboardingScreen.DradarioFirstTime -> viewModel.trackEvent("ob_first_time_dradario__skip__click")
            OnboardingScreen.DradarioNewPackReminder -> viewModel.trackEvent("ob_buy_new_pack_reminder__skip__click")
            OnboardingScreen.Attribution -> viewModel.trackEvent("ob_attribution__skip__click")
            else -> {}
        }
        // The next screen is shown in every case, whether or not an event was logged.
        viewModel.showNextScreen()
    }
}
