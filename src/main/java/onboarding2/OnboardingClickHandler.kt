/*
 * Routes the answer from an onboarding screen callback into the view model, choosing the branch by
 * the step fixed at construction. The argument is untyped, so each step casts it to the type its
 * screen delivers, and a wrong type throws ClassCastException. Most steps copy the answer into
 * userData, track an analytics event and call retry. The helper methods handle the shared steps:
 * durations, lists and yes/no choices. Steps 0 and 1 return true, and every other step returns
 * Unit.
 */
package onboarding2

import onboarding2.OnboardingViewModel as DradarioViewModel

import androidx.lifecycle.viewModelScope
import app.cycle.model.ConceiveTime
import androidx.compose.material.ModalBottomSheetValue as PopupState
import app.onboarding3.ReproductiveDisorder
import app.onboarding4.HealthIssue
import app.onboarding7.AttributionOption
import app.onboarding7.CheckupOption
import app.onboarding7.OnboardingScreen
import app.onboarding7.OptionAnswer
import app.onboarding7.PrenatalSupplement
import app.serialization.ContextHolder
import app.util3.AppHelpers
import compose.ProblemOption
import discharge.DischargeColor
import discharge2.DischargeType
import kotlin.jvm.internal.Lambda
import kotlinx.coroutines.launch
import onboarding6.SymptomType
import java.time.LocalDate
import java.util.Locale

/**
 * The step picks the branch in invoke and again in the helpers. Each helper only receives the
 * steps that invoke routes to it, so its else branch covers the rest: 14 in onDurationSelected, 15
 * and 16 in onPopupChoice, and in onListSelected any step above 20 or below 0.
 */
class OnboardingClickHandler(val viewModel: DradarioViewModel, val step: Int) : Lambda<Any?>(1), Function1<Any?, Any?> {
   override fun invoke(popupState: Any?): Any? {
      val viewModel = this.viewModel
      when (step) {
         0 -> {
            val sheetValue = popupState as PopupState
            // Only a change to Hidden is tracked, as a close, and any other sheet value passes
            // without an event. screen_order is one-based, so currentScreen 0 is reported as 1.
            if (sheetValue == PopupState.Hidden) {
               viewModel.analyticsManager.trackEvent(
                  "error_popup__any__click",
                  mapOf("action" to "close", "screen_order" to viewModel.currentScreen + 1)
               )
            }
            return true
         }
         1 -> {
            // The exception's content is not read; only the hasError flag is raised.
            popupState as Exception
            viewModel.hasError.value = true
            return true
         }
         2 -> {
            val option = popupState as AttributionOption
            viewModel.userData = viewModel.userData.copy(attribution = option)
            viewModel.trackEvent("ob_attribution__next__click", "action" to option.key)
            viewModel.retry()
         }
         3 -> {
            val birthYear = (popupState as Number).toInt()
            // Age is the difference of calendar years only, so a birth year fifteen years back
            // gives 15 even before the birthday has passed.
            val age = LocalDate.now().year - birthYear
            viewModel.userData = viewModel.userData.copy(yearOfBirth = birthYear)
            // localeDataProvider must be a ContextHolder, and any other implementation makes this
            // cast throw.
            val locale: Locale = AppHelpers.currentLocale((viewModel.localeDataProvider as ContextHolder).context)
            // Minimum age is 13 in the US and 16 elsewhere
            if (age < if (locale.country == Locale.US.country) 13 else 16) {
               // Drop the remaining screens and continue with the access denied screen
               val newQueue = viewModel.queue.take(viewModel.currentScreen + 1) + OnboardingScreen.AccessDenied
               // The shortened queue keeps every screen up to the current one and appends
               // AccessDenied. With ten screens and currentScreen 3 it has five entries, so index
               // 4, right after the current screen, is AccessDenied. savedState is written before
               // the queue field so both hold the same list.
               viewModel.savedState["ob_queue"] = newQueue
               viewModel.queue = newQueue
               // refreshLoaderContinuation runs in a new coroutine in viewModelScope, and this
               // handler does not wait for it before tracking and calling retry.
               viewModel.viewModelScope.launch { refreshLoaderContinuation(viewModel) }
            }
            // The event and retry run for every birth year, underage or not, and report the
            // derived age.
            viewModel.trackEvent("ob_birth_year__next__click", "age" to age)
            viewModel.retry()
         }
         4 -> {
            val option = popupState as CheckupOption
            viewModel.userData = viewModel.userData.copy(pregnancyCheckup = option)
            viewModel.trackEvent("ob_doctor_checkup__next__click", "ob_doctor_checkup" to option.key)
            viewModel.retry()
         }
         5 -> {
            val time = popupState as ConceiveTime
            viewModel.userData = viewModel.userData.copy(conceiveTime = time)
            viewModel.trackEvent("ob_conceive_time__next__click", "trying_to_conceive_duration" to time.analyticsKey)
            viewModel.retry()
         }
         6 -> {
            val option = popupState as OptionAnswer
            viewModel.userData = viewModel.userData.copy(conceptionPlanOption = option)
            viewModel.trackEvent("ob_ovulation_calculation__next__click", "ob_ovulation_calculation" to option.analyticsKey)
            viewModel.retry()
         }
         // Both steps cast to Int?, so a null selection is allowed and replaced by a default in
         // onDurationSelected.
         7, 14 -> onDurationSelected(popupState as Int?)
         8 -> {
            val dischargeColor = popupState as DischargeColor
            viewModel.userData = viewModel.userData.copy(dischargeColor = dischargeColor)
            viewModel.trackEvent("ob_discharge_color__next__click", "action" to dischargeColor.analyticsKey)
            viewModel.retry()
         }
         9 -> {
            val dischargeType = popupState as DischargeType
            viewModel.userData = viewModel.userData.copy(dischargeType = dischargeType)
            viewModel.trackEvent("ob_discharge_type__next__click", "action" to dischargeType.analyticsKey)
            viewModel.retry()
         }
         10, 11, 12 -> onListSelected(popupState as List<*>)
         13, 15, 16 -> onPopupChoice(popupState as Boolean)
         17, 18 -> {
            viewModel.onRegularitySelected(popupState as ProblemOption)
            viewModel.retry()
         }
         19 -> {
            val option = popupState as PrenatalSupplement
            viewModel.userData = viewModel.userData.copy(supplements = option)
            viewModel.trackEvent("ob_prenatal_supplements__next__click", "ob_prenatal_supplements" to option.key)
            viewModel.retry()
         }
         else -> onListSelected(popupState as List<*>)
      }

      return Unit
   }

   fun onDurationSelected(selected: Int?) {
      when (this.step) {
         7 -> {
            // A null selection stores 29, while the event reports the raw value, null included.
            viewModel.userData = viewModel.userData.copy(defaultCycleLength = selected ?: 29)
            viewModel.trackEvent("ob_cycle_duration__next__click", "cycle_length" to selected)
            viewModel.retry()
         }
         else -> {
            // Step 14 lands here, and a null selection stores 5.
            viewModel.userData = viewModel.userData.copy(defaultPeriodLength = selected ?: 5)
            viewModel.trackEvent("ob_period_duration__next__click", "period_length" to selected)
            viewModel.retry()
         }
      }
   }

   /**
    * These casts do not check element types, so a list holding other types fails only when an
    * element is used, as in the map calls for analytics.
    */
   @Suppress("UNCHECKED_CAST")
   fun onListSelected(items: List<*>) {
      when (this.step) {
         10 -> {
            val disorders = items as List<ReproductiveDisorder>
            viewModel.userData = viewModel.userData.copy(disorders = disorders)
            viewModel.trackEvent(
               "ob_reproductive_disorders__next__click",
               "ob_reproductive_disorders" to disorders.map { it.key }
            )
            viewModel.retry()
         }
         11 -> {
            // Supplements are stored without an analytics event; the answers hold one supplement.
            viewModel.userData = viewModel.userData.copy(supplements = items.firstOrNull() as PrenatalSupplement?)
            viewModel.retry()
         }
         12 -> {
            val issues = items as List<HealthIssue>
            viewModel.userData = viewModel.userData.copy(heathIssues = issues)
            viewModel.trackEvent(
               "ob_health_problems__next__click",
               "ob_health_problems" to issues.map { it.analyticsKey }
            )
            viewModel.retry()
         }
         20 -> {
            val symptoms = items as List<SymptomType>
            viewModel.userData = viewModel.userData.copy(symptoms = symptoms)
            viewModel.trackEvent(
               "ob_experienced_symptoms__next__click",
               "ob_experienced_symptoms" to symptoms.map { it.analyticsKey }
            )
            viewModel.retry()
         }
         else -> {
            viewModel.onTopicsSelected(items as List<Nothing>)
            viewModel.retry()
         }
      }
   }

   fun onPopupChoice(isAllowed: Boolean) {
      when (this.step) {
         13 -> {
            // Only the choice is tracked; nothing is stored in userData for this step.
            viewModel.trackEvent("ob_notifications__popup__click", "notifications_allow_popup" to isAllowed)
            viewModel.retry()
         }
         else -> {
            // For steps 15 and 16 the Boolean is passed on as the been-pregnant answer.
            viewModel.onBeenPregnantSelected(isAllowed)
            viewModel.retry()
         }
      }
   }
}
