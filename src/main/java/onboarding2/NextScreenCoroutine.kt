/*
 * Moves the onboarding view model to the next queued screen and turns that screen into a
 * navigation event. The view model's queue, currentScreen and savedState are shared state here.
 * The index is advanced and saved, then used to pick an OnboardingScreen. A when maps that screen
 * to a NavigationDirection, which is sent through eventsChannel as NavigateTo. Four entries build
 * a route string carrying a PregnancyGoal, and the rest map to fixed destinations. Once the index
 * reaches the queue's last element, the flow leaves the queue for loading and sign-up instead.
 */
package onboarding2

import onboarding2.OnboardingViewModel as DradarioViewModel

import app.model2.PregnancyGoal
import app.navigation3.AccessDeniedScreen
import app.navigation3.AttributionScreenDestination
import app.navigation3.BeenPregnantDestination
import app.navigation3.BirthControlDestination
import app.navigation3.BirthYearDestination
import app.navigation3.CheckupScreenRoute
import app.navigation3.ContentTopicsGpScreenRoute
import app.navigation3.CreatingPlanDestination
import app.navigation3.CycleDurationDestination
import app.navigation3.CycleRegularityAltDestination
import app.navigation3.CycleRegularityScreen
import app.navigation3.DischargeColorDestination
import app.navigation3.DischargeTypeDestination
import app.navigation3.DisordersDestination
import app.navigation3.FirstLogDestination
import app.navigation3.FirstPregnancyScreen
import app.navigation3.GdprScreen
import app.navigation3.HealthIssuesDestination
import app.navigation3.NewPackReminderScreen
import app.navigation3.ObContentTopicsScreen
import app.navigation3.ObDradarioFirstTimeScreen
import app.navigation3.ObDradarioIntakeStartDayScreen
import app.navigation3.ObDradarioPillPackSizeScreen
import app.navigation3.ObDradarioPillsPackScreen
import app.navigation3.OvulationConceptionScreen
import app.navigation3.IllustratedPsCyvinia1GpScreen
import app.navigation3.IllustratedPsCyvinia1TcScreen
import app.navigation3.PsCyvinia1Destination
import app.navigation3.PeriodDurationDestination
import app.navigation3.PillIntakeWeekScreen
import app.navigation3.PillReminderTimeScreen
import app.navigation3.SignUpScreen as SignUpScreenRoute
import app.navigation3.SupplementsScreen
import app.navigation3.SymptomsScreen
import app.navigation3.TryingToConceiveScreen
import app.navigation3.UserGoalDestination
import app.navigation3.WelcomeScreen
import app.onboarding7.OnboardingScreen
import navigation.NavigationDirection
import onboarding5.NavigateTo
import com.ramcosta.composedestinations.spec.Direction as directionOf
import nav.args.userGoalNavType

/** The flow's next screen (the view model's showNextScreen, which its actions call). */
fun DradarioViewModel.showNextScreen() {
   // Past the last queued screen, the sign-up loading screen opens and the user is signed up (navigateToApp); the
   // loading animation's end then opens the app. An empty queue has lastIndex -1, so it always lands here.
   if (this.currentScreen >= this.queue.lastIndex) {
      this.showLoading(false)
      this.navigateToApp(null)
   } else {
      // The step is always one. With five queued screens and currentScreen 2, nextScreen is 3 and
      // queue[3] is used. From 3 the next call moves to index 4, and from 4 the branch above takes
      // over because 4 equals lastIndex.
      val nextScreen: Int = this.currentScreen + 1
      // The new index is written to savedState under "current_screen" before the field changes, so
      // both hold the same value once this block runs.
      this.savedState["current_screen"] = nextScreen
      this.currentScreen = nextScreen
      // For a non-negative currentScreen this index stays in range, since the check above keeps
      // nextScreen at most lastIndex.
      val screen: OnboardingScreen = this.queue[nextScreen]
      // Each OnboardingScreen a queue may hold needs its own branch. A value with none reaches
      // else and throws IllegalStateException after currentScreen and savedState have already
      // advanced, and no event is sent.
      val direction: NavigationDirection = when (screen) {
         OnboardingScreen.CycleRegularity -> CycleRegularityScreen
         OnboardingScreen.BirthControl -> BirthControlDestination
         OnboardingScreen.ContentTopicsGp -> ContentTopicsGpScreenRoute
         OnboardingScreen.ContentTopicsTc -> ObContentTopicsScreen
         OnboardingScreen.FirstPregnancy -> FirstPregnancyScreen
         OnboardingScreen.BeenPregnant -> BeenPregnantDestination
         OnboardingScreen.ConceptionLength -> TryingToConceiveScreen
         OnboardingScreen.Symptoms -> SymptomsScreen
         OnboardingScreen.OvulationCalculation -> OvulationConceptionScreen
         OnboardingScreen.DoctorCheckup -> CheckupScreenRoute
         OnboardingScreen.ReproductiveDisorders -> DisordersDestination
         OnboardingScreen.PrenatalSupplements -> SupplementsScreen
         OnboardingScreen.HealthProblems -> HealthIssuesDestination
         OnboardingScreen.DischargeType -> DischargeTypeDestination
         OnboardingScreen.DischargeColor -> DischargeColorDestination
         OnboardingScreen.DradarioFirstTime -> ObDradarioFirstTimeScreen
         OnboardingScreen.DradarioNewPackReminder -> NewPackReminderScreen
         OnboardingScreen.Attribution -> AttributionScreenDestination
         OnboardingScreen.FirstLog -> FirstLogDestination
         OnboardingScreen.Welcome -> WelcomeScreen
         OnboardingScreen.Gdpr -> GdprScreen
         OnboardingScreen.UserGoal -> UserGoalDestination
         OnboardingScreen.SignUp -> SignUpScreenRoute
         OnboardingScreen.AccessDenied -> AccessDeniedScreen
         OnboardingScreen.BirthYear -> BirthYearDestination
         OnboardingScreen.CycleRegularityAlt -> CycleRegularityAltDestination
         OnboardingScreen.PeriodDuration -> PeriodDurationDestination
         OnboardingScreen.CycleDuration -> CycleDurationDestination
         OnboardingScreen.PlanCreation -> CreatingPlanDestination
         OnboardingScreen.PaymentWithReviews -> PsCyvinia1Destination
         OnboardingScreen.PaymentWithIllustrationsTc -> IllustratedPsCyvinia1TcScreen
         OnboardingScreen.PaymentWithIllustrationsGp -> IllustratedPsCyvinia1GpScreen
         // The payment intro and notification permission screens each share one route and differ
         // only by goal. The route is the fixed prefix plus the PregnancyGoal serialized by
         // userGoalNavType: TrackCycle for the TC entries, GetPregnant for the GP entries.
         OnboardingScreen.PremiumIntroTC ->
            directionOf("ob_payment_intro_screen/" + userGoalNavType.serializeValue(PregnancyGoal.TrackCycle))
         OnboardingScreen.PremiumIntroGP ->
            directionOf("ob_payment_intro_screen/" + userGoalNavType.serializeValue(PregnancyGoal.GetPregnant))
         // DradarioPillType opens the pack size screen, while the 91-pack variant opens the pills
         // pack screen.
         OnboardingScreen.DradarioPillType -> ObDradarioPillPackSizeScreen
         OnboardingScreen.DradarioPillType91Pack -> ObDradarioPillsPackScreen
         OnboardingScreen.DradarioReminderTime -> PillReminderTimeScreen
         OnboardingScreen.DradarioIntakeStartDay -> ObDradarioIntakeStartDayScreen
         OnboardingScreen.DradarioIntakeWeek -> PillIntakeWeekScreen
         // Same route shape as the payment intro, with the notifications prefix; here the GP entry
         // comes first and serializes GetPregnant.
         OnboardingScreen.NotificationsPermissionGp ->
            directionOf("ob_notifications_permission_screen/" + userGoalNavType.serializeValue(PregnancyGoal.GetPregnant))
         OnboardingScreen.NotificationsPermissionTc ->
            directionOf("ob_notifications_permission_screen/" + userGoalNavType.serializeValue(PregnancyGoal.TrackCycle))
         else -> throw IllegalStateException("Add direction for screen $screen")
      }

      // tryEmit does not suspend. If the channel cannot accept the event, navigation is dropped
      // while currentScreen has already moved on.
      this.eventsChannel.tryEmit(NavigateTo(direction))
      // updateProgress is called once currentScreen holds the new index and the navigation event
      // has been offered.
      this.updateProgress()
   }
}
