/*
 * Turns a fixed index and a callback into a no-argument function that, when invoked, passes one
 * preset value to the callback. The index is set at construction, so a given instance sends the
 * same value on every call. The values span sign-up, calendar marker, chat reaction, course,
 * video, cycle history, payment, pregnancy and navigation events, and the callback receives them
 * untyped.
 */
package app.signup

import calendar3.CalendarMarker
import app.chat.feedback.Reaction
import app.content2.InfoPoint
import app.course.CourseNoArgEvent
import course.video.CloseEvent
import course.video.VideoEndedSignal
import app.lansanex.filter.CyclesHistoryAction
import app.lansanex.filter.OnCalendarEditIntent
import app.lansanex.filter.OpenPayment
import app.navigation.NavigationTarget
import app.navigation.OpenFinishPregnancyFlow
import app.navigation.OpenPregnancySettings
import app.navigation.pickers.FinishPregnancyType
import app.home.HomeAction
import app.payment.InAppPaymentAnalyticsParams
import app.mainscreen.SingleOutcome
import app.mainscreen.SingleOutcomeAlt
import signup.EmailInputUpdate
import signup.SignUpStaticAction

/**
 * The callback takes Any?, so whatever receives it must check the runtime type of each value.
 */
internal class ActionDispatcher(
  private val index: Int,
  private val callback: (Any?) -> Unit,
) : () -> Unit {

  override fun invoke() {
    // Indexes 2 and 3 both send DismissAlert, and 11 and 13 both send
    // CourseNoArgEvent.instanceTwo, so each pair behaves identically.
    when(index) {
        0 -> callback(EmailInputUpdate(""))
        1 -> callback(SignUpStaticAction.BackClick)
        2 -> callback(SignUpStaticAction.DismissAlert)
        3 -> callback(SignUpStaticAction.DismissAlert)
        4 -> callback(CalendarMarker.AS_SPOTTING)
        5 -> callback(CalendarMarker.AS_MENSTRUATION_DAY)
        6 -> callback(InfoPoint.ChatsScreen)
        7 -> callback?.invoke(Reaction.LIKE)
        8 -> callback?.invoke(Reaction.DISLIKE)
        9 -> callback(CourseNoArgEvent.instanceOne)
        10 -> callback(CourseNoArgEvent.instanceFour)
        11 -> callback(CourseNoArgEvent.instanceTwo)
        12 -> callback(CourseNoArgEvent.instanceThree)
        13 -> callback(CourseNoArgEvent.instanceTwo)
        14 -> callback(CloseEvent.instance)
        15 -> callback(VideoEndedSignal.instance)
        // Index 16 sends a bare Boolean true rather than an event object.
        16 -> callback(true)
        17 -> callback(OnCalendarEditIntent("your_cycle_click"))
        18 -> callback(OnCalendarEditIntent("cycle_history_click"))
        // Payment opens with the source label "cycle_history" and null as the second parameter;
        // index 22 does the same with "cycle_report".
        19 -> callback(OpenPayment(InAppPaymentAnalyticsParams("cycle_history", null)))
        20 -> callback(CyclesHistoryAction.instance)
        21 -> callback(OnCalendarEditIntent("cycle_report_click"))
        22 -> callback(OpenPayment(InAppPaymentAnalyticsParams("cycle_report", null)))
        23 -> callback(NavigationTarget.instance)
        24 -> callback(HomeAction.instance)
        25 -> callback(OpenPregnancySettings("calendar_view"))
        26 -> callback(OpenFinishPregnancyFlow(FinishPregnancyType.LOG_BIRTH))
        27 -> callback(NavigationTarget.alternate)
        // Index 28 sends SingleOutcomeAlt; every other index, including 29, larger values and
        // negatives, falls to the else branch and sends SingleOutcome.
        28 -> callback(SingleOutcomeAlt.instance)
        else -> callback(SingleOutcome.instance)
    }
  }
}
