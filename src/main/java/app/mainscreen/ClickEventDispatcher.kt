/*
 * Turns a fixed integer chosen at construction into one event object and hands it to the callback
 * each time the dispatcher is invoked. One class can therefore serve as many no-argument click
 * handlers that differ only in what they report. The index never changes after construction, so a
 * given instance reports the same kind of event on every call.
 */
package app.mainscreen

import app.cycle.planner.DaySelection
import app.lansanex.filter.OnCalendarEditIntent
import app.lansanex.filter.OnCloseIntent
import app.lansanex.filter.OnResetIntent
import app.datepicker.DatePickerAction
import app.datepicker.DatePickerEvent
import app.gdpr.ui.ConsentAction
import app.navigation.OpenSettingsSection
import onboarding2.DefaultState
import onboarding2.GaidPermissionResult
import app.onboarding2.ScreenState
import app.screens.CloseScreen
import app.settings.state.SettingsItem
import app.signin2.AuthProvider
import app.ui.tracker.TrackerEvent
import onboarding7.ScreenKinds
import app.uicomponents.UiComponentEvent

/** Passes the event selected by [index] to [callback] when invoked. */
class ClickEventDispatcher(private val index: Int, private val callback: Function1<Any?, Unit>) : Function0<Unit> {

    override fun invoke() {
        // Indices 0 through 28 each select one event. Any other value, including negatives and 29
        // or more, falls through to CloseScreen, so an out-of-range index never throws.
        when (index) {
            0 -> callback(OpenSettingsSection(SettingsItem.Calendar, "calendar"))
            1 -> callback(DradarioMethod.Pill)
            2 -> callback(DradarioMethod.Patch)
            3 -> callback(DradarioMethod.Ring)
            4 -> callback(DradarioMethod.Implant)
            5 -> callback(DradarioMethod.Iud)
            6 -> callback("")
            7 -> callback("")
            // Index 8 reports the permission as refused and 9 as granted; swapping them would
            // invert the user's answer.
            8 -> callback(GaidPermissionResult(false))
            9 -> callback(GaidPermissionResult(true))
            10 -> callback(DefaultState)
            11 -> callback(DaySelection.End)
            12 -> callback(DaySelection.Start)
            13 -> callback(ConsentAction.Decline)
            14 -> callback(ScreenState.Idle)
            15 -> callback(ScreenState.Denied)
            16 -> callback(ScreenState.Granted)
            17 -> callback(AuthProvider.Google)
            18 -> callback(AuthProvider.Apple)
            19 -> callback(TrackerEvent)
            20 -> callback(UiComponentEvent.Hide)
            21 -> callback(UiComponentEvent.Show)
            22 -> callback(ScreenKinds.second)
            23 -> callback(ScreenKinds.first)
            24 -> callback(OnCloseIntent)
            25 -> callback(OnCalendarEditIntent("cycle_history_click"))
            26 -> callback(OnResetIntent)
            27 -> callback(DatePickerAction.Confirm)
            28 -> callback(DatePickerEvent.Dismiss)
            else -> callback(CloseScreen)
        }
    }
}
