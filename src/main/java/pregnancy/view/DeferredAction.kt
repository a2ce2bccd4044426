/*
 * Packs many small UI callbacks into one function object, where caseIndex picks the branch and
 * target and callback are cast to whatever that branch expects. invoke dispatches by case.
 * Side-effect cases run through runCase and return Unit. Cases 11 and 15 build strings through
 * text. The rest return a computed value: a boolean, resolved text, a Dp, a colour or a new wheel
 * view. If caseIndex does not match the real argument types, the cast fails with
 * ClassCastException only when the action is invoked, not when it is built.
 */
package pregnancy.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.res.Resources
import android.view.ViewGroup
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Density
import app.calendar3.DayCell
import app.calendar3.MonthCell
import app.cycle.model.CycleRow
import app.date.DateItem
import app.deleteaccount.DeleteAccountViewModel
import app.dialog.DialogState
import app.input.ValueChanged
import app.options.OptionItem
import app.profile.EditUserNameViewModel
import app.settings.state.SettingsItem
import app.settings.state.SettingsViewModel
import app.sheet.DismissEvent
import app.strings.Translations
import app.text.resolveText
import app.ui.AppColors
import app.ui.PickerState
import app.ui.selection.isSelected
import app.ui.wheelpicker.WheelListener
import app.ui.wheelpicker.WheelPicker
import app.ui.wheelpicker.WheelRecyclerView
import app.ui.wheelpicker.WheelView
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalDate
import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale

/** Deferred actions shared by several screens; [caseIndex] selects which one runs. */
@Suppress("UNCHECKED_CAST")
class DeferredAction(val target: Any?, val caseIndex: Int, val callback: Any?) : () -> Any? {

    /**
     * Takes caseIndex first and requires the callback to be a Function1, then forwards to the
     * primary constructor in its own argument order.
     */
    constructor(caseIndex: Int, target: Any?, callback: Function1<*, *>) : this(target, caseIndex, callback)

    override fun invoke(): Any? {
        return when (caseIndex) {
            in 0..8, 10, 13, in 16..26, 28 -> {
                runCase()
                Unit
            }
            // True only when the insets report a bottom height above zero pixels at the given
            // density.
            9 -> (target as WindowInsets).getBottom(callback as Density) > 0
            11, 15 -> text()
            12 -> resolveText(target as Translations, callback as String)
            // Reads the state's current int value at invocation time and converts it from pixels
            // to Dp with the density passed as target.
            14 -> with(target as Density) { (callback as MutableIntState).intValue.toDp() }
            27 -> {
                val colors = target as AppColors
                if (isSelected(callback as MutableState<Boolean>)) colors.selected else colors.unselected
            }
            else -> {
                val wheelView = WheelRecyclerView(target as Context)
                val container = callback as WheelView
                // The view must be added before its layoutParams are touched, because a view gets
                // layout params only once addView attaches it; setting width first would
                // dereference null.
                container.addView(wheelView)
                wheelView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                wheelView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                // The container listens to the wheel and redraws on every scroll, so its drawing
                // follows the list position.
                wheelView.setWheelListener(container)
                wheelView.doOnScroll { container.invalidate() }
                wheelView
            }
        }
    }

    fun runCase() {
        when (caseIndex) {
            0 -> {
                val date = (target as PregnancyDatePickerViewModel).pregnancyStartDate
                // With no stored start date nothing is called.
                if (date != null) {
                    (callback as (LocalDate) -> Unit)(date)
                }
            }
            // These cases hand the target itself to the callback unchanged.
            1, 2, 5, 17, 23, 25 -> (callback as (Any?) -> Unit)(target)
            3 -> (callback as (Any?) -> Unit)((target as OptionItem).option.value)
            4 -> (callback as (Any?) -> Unit)((target as DayCell).day)
            6 -> {
                (target as SoftwareKeyboardController?)?.hide()
                (callback as DialogState).dismiss()
            }
            7 -> (callback as (ValueChanged) -> Unit)(ValueChanged((target as PickerState).currentValue))
            8 -> {
                val viewModel = target as DeleteAccountViewModel
                val params = mapOf("action" to "back")
                // The back event is logged before the callback runs, so it is recorded even if the
                // callback leaves the screen.
                viewModel.analytics.logEvent("data_deletion__any__click", params)
                (callback as () -> Unit)()
            }
            10 -> {
                val viewModel = target as EditUserNameViewModel
                // The text is read when the action runs, so the latest edit is what gets saved.
                val newUserName = (callback as MutableState<TextFieldValue>).value.text
                viewModel.launch { viewModel.saveUserName(newUserName) }
            }
            13 -> {
                (callback as (DismissEvent) -> Unit)(DismissEvent(true))
                (target as FocusManager).clearFocus()
            }
            16 -> (callback as (Any?) -> Unit)((target as CycleRow).cycle)
            18 -> (callback as (Any?) -> Unit)((target as MonthCell).month)
            // Cases 19 to 22 behave the same: they attach the callback as the picker's wheel
            // listener.
            19, 20, 21, 22 -> (target as WheelPicker).setWheelListener(callback as WheelListener)
            24 -> {
                val viewModel = target as SettingsViewModel
                // The key is read before launching, so the launched work uses the item clicked at
                // that moment.
                val itemKey = (callback as SettingsItem).key
                viewModel.launch { viewModel.onItemClick(itemKey) }
            }
            26 -> {
                // Focus is requested only while the state is not selected.
                if (!isSelected(callback as MutableState<Boolean>)) {
                    (target as FocusRequester).requestFocus()
                }
            }
            else -> (target as Context).unregisterReceiver(callback as BroadcastReceiver)
        }
    }

    fun text(): String {
        return when (caseIndex) {
            // A null name falls back to the anonymous user-name string.
            11 -> (callback as State<String?>).value
                ?: (target as Resources).getString(R.string.user_name_anonymous)
            else -> {
                val locale = target as Locale
                val style = FormatStyle.LONG
                // Only a date pattern is requested: the time style is null and LONG gives the full
                // month name.
                val localizedDateTimePattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                    style, null, IsoChronology.INSTANCE, locale
                )
                // Drops the year (and a Spanish/Portuguese "de" before it) so only day and month remain.
                val formatter = DateTimeFormatter.ofPattern(
                    Regex("((\\s?'\\s?de\\s?'\\s?)|[^dM]*)y[^dM]*").replace(localizedDateTimePattern, ""),
                    locale
                )
                // For a pattern such as "MMMM d, y" the regex removes ", y" and leaves "MMMM d".
                // For "d 'de' MMMM 'de' y" it leaves "d 'de' MMMM".
                formatter.format((callback as DateItem).date)
            }
        }
    }
}
