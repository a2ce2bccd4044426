/*
 * Builds the Android view for a wheel time picker: hour and minute wheels, plus an AM/PM wheel in
 * 12-hour mode, laid out in a centered horizontal row. Each wheel gets its own adapter from
 * DetailViewModelFactory, its list of items and a starting index derived from initialTime. Each
 * also gets a SelectionListener that forwards picks to a callback built around the matching hour,
 * minute or AM/PM state.
 */
package app.picker

import android.content.Context
import android.graphics.Typeface
import android.text.TextPaint
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb
import app.callbacks.ValueCallback
import app.selection.SelectionListener
import app.time.TimeUtils
import app.ui.wheelpicker.WheelItem
import app.wheel.WheelPickerView
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.LocalTime
import kotlin.math.roundToInt

class TimePickerViewFactory(
    val initialTime: LocalTime,
    val is24Hour: Boolean,
    val selectedColor: Color,
    val unselectedColor: Color,
    val hourState: State<*>,
    val minuteState: State<*>,
    val amPmState: State<*>
) : (Context) -> View {
    override fun invoke(context: Context): View {
        // The selected color as ARGB, used for the colon between hours and minutes.
        val color2 = selectedColor.toArgb()
        val viewModelFactory = DetailViewModelFactory(selectedColor, unselectedColor)
        val input = hourState
        val call = app.compose.transition.U_2(input, 29)
        val input2 = minuteState
        // Kind 0 passes the picked minute as an Int to the callback held in minuteState. Kind 1
        // below passes a Boolean to the callback held in amPmState.
        val call2 = StateCallbackFunction(input2, 0)
        val input3 = amPmState
        val call3 = StateCallbackFunction(input3, 1)
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP, so this converts 34 sp to pixels for the current
        // display. The colon text reuses the value.
        val applyDimension = TypedValue.applyDimension(
            2,
            34f,
            context.resources.displayMetrics
        )
        // Style 1 is Typeface.BOLD.
        val create = Typeface.create(Typeface.DEFAULT, 1)
        val paint = TextPaint()
        paint.setTextSize(applyDimension)
        paint.setTypeface(create)
        // The width of "MMM" in this paint, rounded to whole pixels, becomes the fixed width of
        // each wheel column.
        val measureText = paint.measureText("MMM").roundToInt()

        // Hour wheel: 0..23 in 24-hour mode, 1..12 otherwise.
        val pickerHourView = WheelPickerView(context)
        pickerHourView.setId(hoursViewId)
        val hourValueAdapter = PickerValueAdapter(is24Hour, call)
        val hourAdapter = viewModelFactory()
        val hourRange: IntProgression = if (is24Hour) 0..23 else 1..12
        hourAdapter.items = hourRange.map { WheelItem(it, String.format("%d", it), null) }
        pickerHourView.setAdapter(hourAdapter)
        // The start index is the converted hour's position in the range. In 12-hour mode a picker
        // hour of 3 sits at index 2, and indexOf gives -1 if the hour is outside the range.
        pickerHourView.bind(
            hourRange.indexOf(TimeUtils.toPickerHour(initialTime, is24Hour)),
            SelectionListener(pickerHourView, 21, hourValueAdapter)
        )

        val pickerMinuteView = WheelPickerView(context)
        pickerMinuteView.setId(minutesViewId)
        val minute = initialTime.minute
        val minuteCallback = ValueCallback(1, call2)
        val minuteAdapter = viewModelFactory()
        val minuteRange: IntProgression = 0..59
        minuteAdapter.items = minuteRange.map { WheelItem(it, String.format("%02d", it), null) }
        pickerMinuteView.setAdapter(minuteAdapter)
        // The minute range starts at 0, so the minute itself is the index: 09:45 starts at index
        // 45.
        pickerMinuteView.bind(minute, SelectionListener(pickerMinuteView, 22, minuteCallback))

        // AM/PM wheel: index 0 before noon, 1 from noon on.
        val pickerAmPmView = WheelPickerView(context)
        pickerAmPmView.setId(amPmViewId)
        // Hour 12 and later count as PM, so 12:30 starts on index 1.
        val amPmIndex = if (initialTime.hour < 12) 0 else 1
        val amPmCallback = ValueCallback(0, call3)
        val amPmAdapter = viewModelFactory()
        amPmAdapter.items = listOf(
            WheelItem(0, context.getString(R.string.time_am), null),
            WheelItem(1, context.getString(R.string.time_pm), null)
        )
        pickerAmPmView.setAdapter(amPmAdapter)
        pickerAmPmView.bind(amPmIndex, SelectionListener(pickerAmPmView, 20, amPmCallback))

        val linearLayout = LinearLayout(context)
        // Orientation 0 is horizontal, and gravity 16 centers children vertically.
        linearLayout.orientation = 0
        linearLayout.setVerticalGravity(16)
        val androidLayoutParams1 = ViewGroup.LayoutParams(-1, -1)
        linearLayout.setLayoutParams(androidLayoutParams1)
        // -1 is MATCH_PARENT and -2 is WRAP_CONTENT, so wheels get the measured fixed width and
        // full height.
        val androidLayoutParams2 = LinearLayout.LayoutParams(measureText, -1)
        // Zero-width spacers with weight 1 sit at each end and share the leftover width, which
        // centers the wheels.
        val androidLayoutParams3 = LinearLayout.LayoutParams(0, -2, 1.0f)
        linearLayout.addView(View(context), androidLayoutParams3)
        linearLayout.addView(pickerHourView, androidLayoutParams2)
        val textView = AppCompatTextView(context, null)
        textView.text = ":"
        // Unit 0 is pixels, because applyDimension has already converted the size.
        textView.setTextSize(0, applyDimension)
        textView.setTypeface(create)
        textView.setTextColor(color2)
        // Gravity 17 centers the colon in both directions.
        textView.setGravity(17)
        textView.setIncludeFontPadding(false)
        linearLayout.addView(textView, -2, -2)
        linearLayout.addView(pickerMinuteView, androidLayoutParams2)
        // The AM/PM wheel is always built and bound, but it is only added to the row in 12-hour
        // mode.
        if (!is24Hour) {
            linearLayout.addView(pickerAmPmView, androidLayoutParams2)
        }
        linearLayout.addView(View(context), androidLayoutParams3)
        return linearLayout
    }
}
