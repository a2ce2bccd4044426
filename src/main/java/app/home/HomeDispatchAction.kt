/*
 * Packs many small callbacks into one zero-argument lambda: caseIndex selects a branch, and target
 * and payload are cast to whatever that branch expects. A caller must pair each index with
 * matching argument types, or the cast throws ClassCastException. Most branches forward the
 * payload to a callback or view model. Cases 2, 4, 6, 12, 20, 27 and 28 return a computed value,
 * and every other case returns Unit.
 */
package app.home

import android.content.Context
import app.article.ArticleAnalyticsParams
import app.article.ArticleEvent
import app.article.ArticleOpened
import app.article.ArticleViewModel
import app.calendar.widget.CalendarWidgetState
import app.collection.ui.CollectionAnalyticsParams
import app.content2.ContentItem
import app.content2.Highlight
import app.content2.LikedArticle
import app.content2.LikedCollection
import app.cycle.model.Interest
import app.firstlog.FirstLogParams
import app.gdpr.ui.GdprConsent
import app.highlight.PullToDismissState
import app.mainscreen.CollapseBottomSheet
import app.mainscreen.HomeTab
import app.mainscreen.Shown
import app.mainscreen.ShownEventLogger
import app.mainscreen.SymptomsViewModel
import app.model3.ObUserData
import app.navigation.NotificationData
import app.notify.NotificationType2
import app.nps.feedback.NpsFeedbackScreens
import app.onboarding.DradarioMethod
import app.onboarding3.ReproductiveDisorder
import app.onboarding4.HealthIssue
import app.picker.NumberPickerViewState
import app.pregnancy.PregnancyState
import app.ui.tracker.TrackerAction
import app.ui.tracker.TrackerState
import kotlinx.collections.immutable.ImmutableList as ContentList
import coil.compose.AsyncImagePainter
import app.ui2.n_2
import F.O_2
import cyvinia.menstruationtracker.fertilityapp.R
import Jb.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Lambda
import onboarding2.ObserveStateContinuation
import onboarding2.OnboardingViewModel
import onboarding4.OnboardingEvent
import onboarding6.SymptomType
import onboarding7.ScreenContent
import onboarding7.ScreenKinds
import P3.E_2
import X.n0_2
import X.t1_2
import X.w1_2
import Yb.m0_2
import java.time.DayOfWeek
import java.time.LocalDate

class HomeDispatchAction(
    val target: Any?,
    val caseIndex: Int,
    val payload: Any?,
) : Lambda<Any?>(0), () -> Any? {
    override operator fun invoke(): Any? {
        when (caseIndex) {
            0 -> {
                // The callback runs only when the payload's value is a Success state; a Loading,
                // Error or Empty state does nothing.
                if (((payload as t1_2<*>).value is AsyncImagePainter.State.Success)) {
                    (target as () -> Unit).invoke()
                }
            }

            1 -> {
                (target as (Int) -> Unit).invoke((payload as ContentList<*>).size)
            }

            2 -> {
                // Returns true when target's value differs from the widget's calendarData.b or
                // when the selected date is not today; it returns false only when both match.
                return (((target as O_2).j() != (payload as CalendarWidgetState).calendarData.b) ||
                            ((payload as CalendarWidgetState).selectedDate != LocalDate.now()))
            }

            3 -> {
                ((target as ArticleViewModel)).loadArticle(((payload as ArticleEvent) as ArticleOpened).articleId)
            }

            4 -> {
                return X6.a_2.B3(target as String, payload as ArticleAnalyticsParams)
            }

            5 -> {
                (target as (ContentItem) -> Unit).invoke(payload as ContentItem)
            }

            6 -> {
                return X6.a_2.B3(target as String, payload as CollectionAnalyticsParams)
            }

            7 -> {
                (target as (LikedArticle) -> Unit).invoke(payload as LikedArticle)
            }

            8 -> {
                (target as (LikedCollection) -> Unit).invoke(payload as LikedCollection)
            }

            9 -> {
                (target as (Highlight) -> Unit).invoke(payload as Highlight)
            }

            10 -> {
                (target as (HomeTab) -> Unit).invoke(payload as HomeTab)
            }

            11 -> {
                val scope = target as CoroutineScope
                // The collapse runs as a new coroutine in the supplied scope, so this call returns
                // without waiting for it to finish.
                scope.launch(block = CollapseBottomSheet(payload as PullToDismissState))
            }

            12 -> {
                // A DailyTip notification forces the INSIGHTS tab whatever the payload is.
                // Otherwise the payload tab is used, and a null payload falls back to TODAY; for
                // example, no notification and a null payload give TODAY.
                val nd = target as NotificationData?
                return E_2.z(
                    if ((nd != null) && (nd.defaultType == NotificationType2.DailyTip)) {
                        HomeTab.INSIGHTS
                    } else {
                        payload as HomeTab? ?: HomeTab.TODAY
                    },
                    w1_2.a
                )
            }

            13 -> {
                val vm = target as SymptomsViewModel
                val symptomId = (payload as Shown).symptom.id
                // Logs the shown symptom by its id through the view model's loading launcher.
                vm.launchWithLoading(block = ShownEventLogger(symptomId, vm))
            }

            14 -> {
                val handler = target as c_2
                val provider = payload as n0_2<*>
                val iconSet = NpsFeedbackScreens.cornerRadius
                // Forwards the provider's value, which must be a String, together with the flags
                // true and false.
                handler.invoke(provider.value as String, true, false)
            }

            15 -> {
                (target as m0_2<DradarioMethod>).h(payload as DradarioMethod)
            }

            16 -> {
                ((target) as (Int) -> Unit).invoke(
                    ((payload as t1_2<*>).value as NumberPickerViewState).selectedValue
                )
            }

            17 -> {
                (target as (DayOfWeek) -> Unit).invoke(payload as DayOfWeek)
            }

            18 -> {
                (target as (OnboardingEvent) -> Unit).invoke(payload as OnboardingEvent)
            }

            19 -> {
                (target as m0_2<ReproductiveDisorder>).h(payload as ReproductiveDisorder)
            }

            20 -> {
                val useridata = target as ObUserData
                // The payload becomes the screen index for the first-log parameters and may be
                // null; every other field is read from the onboarding user data.
                val initialPeriodDays = payload as Int?
                return X6.a_2.B3(
                    useridata.periodDays,
                    FirstLogParams(
                        initialPeriodDays = useridata.periodDays,
                        obPeriodLength = useridata.defaultPeriodLength,
                        obCycleLength = useridata.defaultCycleLength,
                        screenIndex = initialPeriodDays,
                        userGoal = useridata.mainUserGoal,
                    )
                )
            }

            // The target callback runs first, and then the consent callback receives GdprConsent.
            21 -> {
                (target as () -> Unit).invoke()
                (payload as (GdprConsent) -> Unit).invoke(GdprConsent)
            }

            22 -> {
                (target as m0_2<HealthIssue>).h(payload as HealthIssue)
            }

            23 -> {
                val permissionRequester = target as n_2<String>
                // The notification permission request is made before the click is tracked and
                // before the continuation is launched.
                permissionRequester.a("android.permission.POST_NOTIFICATIONS")
                val vm = payload as OnboardingViewModel
                vm.trackEvent("ob_notifications__button__click")
                vm.launchWithLoading(block = ObserveStateContinuation(vm))
            }

            24 -> {
                (target as m0_2<SymptomType>).h(payload as SymptomType)
            }

            25 -> {
                (target as m0_2<Interest>).h(payload as Interest)
            }

            26 -> {
                // Dismissed is sent only while the tracker is visible, so a call on a hidden
                // tracker does nothing.
                if ((target as TrackerState).visible) {
                    (payload as (TrackerAction) -> Unit).invoke(TrackerAction.Dismissed)
                }
            }

            27 -> {
                return X6.a_2.B3(target as PregnancyState, payload as LocalDate)
            }

            28 -> {
                // The progress value is passed through Float before it is compared. For example,
                // 0.3 gives plan_1 and 0.6 gives plan_2, while 1.0, anything above it or any
                // negative value gives plan_3.
                val f = ((payload as t1_2<*>).value as Number).toFloat().toDouble()
                return when {
                    f >= 0.0 && f < 0.6 -> (target as Context).getString(R.string.creating_pregnancy_plan_1)
                    f >= 0.6 && f < 1.0 -> (target as Context).getString(R.string.creating_pregnancy_plan_2)
                    else -> (target as Context).getString(R.string.creating_pregnancy_plan_3)
                }
            }

            else -> {
                // Every index outside 0 to 28 lands here: when the screen content allows going
                // back, the callback receives ScreenKinds.second.
                if (((target as ScreenContent)).canGoBack) {
                    (payload as (ScreenKinds) -> Unit).invoke(ScreenKinds.second)
                }
            }
        }
        // Branches without their own return give Unit here.
        return Unit
    }
}
