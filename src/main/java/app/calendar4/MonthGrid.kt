package app.calendar4

import android.graphics.Typeface
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.foundation.relocation.bringIntoViewRequester
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.calendar3.CalendarDay
import app.calendar3.MonthData
import app.calendar3.QuarterData
import app.calendar3.SelectionData
import app.theme.AppColors
import app.theme.AppTheme
import app.ui.tracker.CalendarPaintFactory
import cyvinia.menstruationtracker.fertilityapp.R
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.TextStyle as DateTextStyle
import java.util.Locale
import kotlin.math.abs

/** The indicator style and the paints of the month grids below; screens switch them per mode. */
val LocalIndicatorStyle = staticCompositionLocalOf { IndicatorStyle() }
val LocalIndicatorPaints = staticCompositionLocalOf<CalendarPaints?> { null }

/** The typefaces of the calendar's labels. */
object CalendarTypefaces {
    val small: Typeface = Typeface.DEFAULT
    val defaultCompat: Typeface = Typeface.DEFAULT
    val week: Typeface = Typeface.DEFAULT_BOLD
}

@Composable
fun rememberCalendarPaints(): CalendarPaints {
    val colors = MaterialTheme.colorScheme
    val density = LocalDensity.current
    return remember(colors, density) {
        CalendarPaintFactory.createPaints(
            colors, density, 16.sp, 20.sp, 10.sp, Typeface.DEFAULT, Typeface.DEFAULT_BOLD,
            Typeface.DEFAULT, Typeface.DEFAULT, Color(AppColors.ovulation).toArgb(), Typeface.DEFAULT_BOLD
        )
    }
}

/** The seven short weekday names, starting at [firstDayOfWeek]. */
@Composable
fun dayOfWeekHeader(
    firstDayOfWeek: DayOfWeek,
    padding: PaddingValues = PaddingValues(0.dp),
    style: TextStyle = TextStyle(color = AppColors.weekdayText, fontSize = 10.sp),
) {
    Row(Modifier.fillMaxWidth().padding(padding)) {
        for (i in 0L until 7L) {
            Text(
                firstDayOfWeek.plus(i).getDisplayName(DateTextStyle.SHORT, Locale.getDefault()),
                Modifier.weight(1f),
                style = style,
                textAlign = TextAlign.Center
            )
        }
    }
}

/**
 * [months] as list items, each its title over its [monthGrid] (no other months' days, no swipe); a tap
 * on a clickable day calls [onDayClick] with its date, and [selection] gives a month's picked day.
 */
fun LazyListScope.monthItems(
    months: List<MonthData>,
    onDayClick: (LocalDate) -> Unit,
    overlapHeight: Float? = null,
    selection: (MonthData) -> SelectionData = { SelectionData(null) },
) = items(months) { month ->
    Text(month.title, Modifier.padding(horizontal = 16.dp))
    monthGrid(
        month = month,
        showOtherMonthDays = false,
        enableSwipe = false,
        showWeekdayLabels = true,
        swipeThreshold = 0f,
        onDayLongClick = {},
        onDayClick = { date -> if (month.days.first { it.date == date }.isClickable) onDayClick(date) },
        modifier = Modifier.testTag("month ${month.year}-${month.month.value}"),
        singleSelection = selection(month),
        overlapHeight = overlapHeight,
    )
}

/**
 * One month as a grid of seven columns of square day cells, drawn by [DrawCalendarGrid]. A tap on
 * a day calls [onDayClick] with its date, a long press [onDayLongClick] with the day, a tap that
 * hits no day [onEmptyClick]. Days of the neighbouring months show and answer only with
 * [showOtherMonthDays]. With [enableSwipe], a horizontal drag longer than [swipeThreshold] px
 * calls [onMonthChange] with +1 (to the left) or -1. With [overlapHeight] (px), the selected day's row is
 * brought into view above that much of the list's bottom (the day sheet).
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun monthGrid(
    month: MonthData,
    showOtherMonthDays: Boolean,
    enableSwipe: Boolean,
    showWeekdayLabels: Boolean,
    swipeThreshold: Float,
    onDayLongClick: (CalendarDay) -> Unit,
    onDayClick: (LocalDate) -> Unit,
    modifier: Modifier = Modifier,
    markers: List<CalendarDayMarker>? = null,
    singleSelection: SelectionData = SelectionData(null),
    onEmptyClick: (() -> Unit)? = null,
    onTodayPositioned: ((Rect) -> Unit)? = null,
    onMonthChange: (Int) -> Unit = {},
    verticalOffset: Float = 0f,
    overlapHeight: Float? = null,
) {
    val style = LocalIndicatorStyle.current
    val paints = LocalIndicatorPaints.current ?: rememberCalendarPaints()
    val strings = CalendarStrings(
        stringResource(R.string.common_ovulation), stringResource(R.string.date_today),
        stringResource(R.string.calendar_pregnancy_start), stringResource(R.string.calendar_pregnancy_end),
        null, null, null, null, null, null, null, null, null, null, null, null, null, null
    )
    val dayColors = remember {
        val none = ColorPainter(Color.Transparent)
        CalendarDayColors(
            none, ColorPainter(AppTheme.todayColor), none, none, ColorPainter(AppTheme.menstruationColor),
            ColorPainter(AppTheme.pregnancyColor), none, ColorPainter(Color(AppColors.selectedTile.toULong()))
        )
    }
    val days = month.days
    if (showWeekdayLabels) dayOfWeekHeader(days.first().date.dayOfWeek)
    BoxWithConstraints(modifier.graphicsLayer { translationY = verticalOffset }) {
        val padding = style.innerSpacing
        val rows = (days.size + 6) / 7
        val dividers = markers.orEmpty().count { !it.pinnedToWeekStart }
        val cellHeight = (maxWidth - (2 * padding).dp) / 7
        val density = LocalDensity.current
        val rowHeight = with(density) { cellHeight.toPx() }
        val padPx = with(density) { padding.dp.toPx() }
        val dayOf: (LocalDate) -> CalendarDay = { date -> days.first { it.date == date } }
        val requester = remember { BringIntoViewRequester() }
        val offset = remember { mutableFloatStateOf(0f) }
        if (overlapHeight != null) {
            LaunchedEffect(singleSelection.selectedDate, overlapHeight, rowHeight) {
                scrollToSelectedDate(singleSelection, month.month, month, days, rowHeight, overlapHeight, this, requester, offset)
            }
        }
        Spacer(
            Modifier
                .fillMaxWidth()
                .bringIntoViewRequester(requester)
                .height(cellHeight * rows + 12.dp * dividers)
                .pointerInput(month, showOtherMonthDays, rowHeight) {
                    detectTapGestures(
                        onLongPress = DayClickLambda(padPx, this, rowHeight, days, { onDayLongClick(dayOf(it)) }, null, month.month, showOtherMonthDays),
                        onTap = DayClickLambda(padPx, this, rowHeight, days, onDayClick, onEmptyClick, month.month, showOtherMonthDays),
                    )
                }
                .pointerInput(enableSwipe, swipeThreshold) {
                    if (!enableSwipe) return@pointerInput
                    var dragged = 0f
                    detectHorizontalDragGestures(
                        onDragStart = { dragged = 0f },
                        onDragEnd = { if (abs(dragged) > swipeThreshold) onMonthChange(if (dragged < 0) 1 else -1) },
                    ) { _, amount -> dragged += amount }
                }
                .onGloballyPositioned { coordinates ->
                    onTodayPositioned?.let { DayPositionLambda(padPx, days, rowHeight, 0, it)(coordinates) }
                }
                .drawBehind {
                    DrawCalendarGrid(
                        padPx, month, rowHeight, markers, style, strings, paints, false, false,
                        style.cornerRadius, singleSelection, AppColors, dayColors
                    )(this)
                }
        )
    }
}

/**
 * A row of the year view: the year's title when [year] is given, then the quarter's three months
 * side by side, each a small grid under its short title. A tap on a month's day calls
 * [onMonthClick], a long press [onMonthLongClick], a tap on the title [onMonthPress], a tap beside
 * the days [onEmptyClick].
 */
@Composable
fun calendarMonths(
    quarter: QuarterData,
    selection: SelectionData,
    showOtherMonthDays: Boolean,
    swipeThreshold: Float,
    onMonthClick: (MonthData) -> Unit,
    onMonthLongClick: (MonthData) -> Unit,
    onEmptyClick: () -> Unit,
    year: Int?,
    onMonthPress: (MonthData) -> Unit,
) {
    Column(Modifier.fillMaxWidth()) {
        if (year != null) Text(year.toString(), Modifier.padding(8.dp), style = TextStyle(fontSize = 20.sp))
        Row(Modifier.fillMaxWidth()) {
            quarter.months.forEach { month ->
                Column(Modifier.weight(1f).padding(4.dp)) {
                    if (month != null) {
                        Text(month.shortTitle, Modifier.clickable { onMonthPress(month) }, style = TextStyle(fontSize = 12.sp))
                        monthGrid(
                            month, showOtherMonthDays, false, false, swipeThreshold, { onMonthLongClick(month) },
                            { onMonthClick(month) }, Modifier.fillMaxWidth(), null, selection, onEmptyClick
                        )
                    }
                }
            }
        }
    }
}
