/*
 * Renders a history of menstrual cycles as Compose UI, where each year's cycles become clickable
 * rows showing a date range, a per-day colored bar and a day count. LansaNexSection picks between
 * an empty-state prompt and AverageCycleChart. AverageCycleChart stacks one CycleDateList per
 * annual report and overlays a dashed vertical marker and a label at the average cycle length. The
 * bars in CycleBar and that marker both take their horizontal positions from the same bar
 * constants and the rows' 16dp start padding, so the marker lines up with the bar segments.
 * highlightText bolds the number inside the localized day-count strings.
 */
package app.cycle3

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import app.locale.resourceLocale
import app.theme.CardShape
import app.theme.AppColors.iconTint as IconTintColor
import chat3.DividerColor
import app.theme.TitleTextColor
import app.ui.components.PrimaryTextButton as PrimaryButton
import app.ui.DrawableIcon

import cyvinia.menstruationtracker.fertilityapp.R

import java.time.chrono.IsoChronology
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Locale

/**
 * Bar dimensions are in dp, kept as plain floats so they can be multiplied by a day count before
 * conversion. CycleBar and the average marker in AverageCycleChart both use them, so changing them
 * moves the bars and the marker together.
 */
private const val BarHeight = 8F

private const val BarWidth = 6F

private const val BarGap = 1F

/**
 * Lists one year's cycles, optionally headed by the year and a divider. Rows are separated by
 * dividers, with none after the last row, and clicking a row passes its report to onCycleClick.
 */
@Composable
fun CycleDateList(
    annualReport: AnnualCycleReports,
    showYear: Boolean,
    onCycleClick: (CycleReportViewState) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier = modifier) {
        if (showYear) {
            Text(
                text = annualReport.year.toString(),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, end = 0.dp, bottom = 0.dp),
                fontWeight = FontWeight.Bold,
                style = MaterialTheme.typography.bodyMedium
            )
            Spacer(modifier = Modifier.height(12.dp))
            SectionDivider()
        }
        annualReport.cycleReports.forEachIndexed { i, report ->
            val locale = resourceLocale()
            val (cycleStart, cycleEnd) = report.cycleDatesRange
            // The localized medium date pattern is looked up for each row in the current resource
            // locale, so dates follow that locale's field order and month names.
            val pattern = DateTimeFormatterBuilder.getLocalizedDateTimePattern(
                FormatStyle.MEDIUM, null, IsoChronology.INSTANCE, locale
            )
            // drop the year (and a Spanish/Portuguese "de" before it) from the localized pattern
            val datePattern = pattern.replace(Regex("((\\s?'\\s?de\\s?'\\s?)|[^dM]*)y[^dM]*"), "")
            // For example, "MMM d, y" loses ", y" and becomes "MMM d"; "d MMM y" becomes "d MMM";
            // and "d 'de' MMM 'de' y" loses the trailing " 'de' y" and becomes "d 'de' MMM".
            val formatter = DateTimeFormatter.ofPattern(datePattern, locale)
            val dateStart = formatter.format(cycleStart)
            // For the current cycle, the end of the range shows the localized today string instead
            // of a formatted cycleEnd.
            val dateEnd = if (report.isCurrentCycle) {
                stringResource(R.string.date_today)
            } else {
                formatter.format(cycleEnd)
            }
            CycleRow(
                text = stringResource(R.string.dates_interval, dateStart, dateEnd),
                state = report,
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onCycleClick(report) }
            )
            // This check adds dividers only between rows, so the last row of the year gets none.
            if (i < annualReport.cycleReports.size - 1) {
                SectionDivider()
            }
        }
    }
}

/**
 * Draws cycleLength segments, each BarWidth wide and stepped by BarWidth + BarGap. A 28-day cycle
 * gives a 196dp by 8dp canvas, with segment k starting at 7k dp. dayColor receives the zero-based
 * day index, and the canvas width includes one trailing gap after the last segment.
 */
@Composable
fun CycleBar(
    cycleLength: Int,
    dayColor: (Int) -> Color,
    modifier: Modifier = Modifier
) {
    Canvas(
        modifier = modifier.size(((BarWidth + BarGap) * cycleLength).dp, BarHeight.dp)
    ) {
        // one segment per cycle day, separated by a gap
        val step = (BarWidth + BarGap).dp.toPx()
        for (day in 0 until cycleLength) {
            drawRect(
                color = dayColor(day),
                topLeft = Offset(day * step, 0f),
                size = Size(BarWidth.dp.toPx(), size.height)
            )
        }
    }
}

/**
 * Builds one history row from a title, the day bar and the day count, with an arrow overlaid at
 * its end. The Box measures at IntrinsicSize.Min height so the overlay's fillMaxHeight matches the
 * column's height.
 */
@Composable
fun CycleRow(
    text: String,
    state: CycleReportViewState,
    modifier: Modifier = Modifier
) {
    // The current cycle's date text is wrapped in a template string, while other cycles show the
    // text as is.
    val title = if (state.isCurrentCycle) {
        stringResource(R.string.cycles_history_current_cycle_template, text)
    } else {
        text
    }
    Box(
        modifier = modifier.height(IntrinsicSize.Min)
    ) {
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 32.dp)
                .padding(vertical = 16.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = title,
                color = TitleTextColor,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 16.sp,
                style = MaterialTheme.typography.bodySmall
            )
            CycleBar(
                cycleLength = state.cycleLength,
                dayColor = { day -> state.dayColor(day) }
            )
            Row(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The warning icon appears only when the view state marks the cycle as not normal.
                // When shown, it pushes the day-count text right by its 24dp plus the 6dp spacing.
                if (!state.isCycleNormal) {
                    DrawableIcon(
                        id = R.drawable.ic_warning,
                        modifier = Modifier.size(24.dp)
                    )
                }
                // The pluralized count is lowercased with Locale.ROOT, and the number formatted
                // with "%d" is bolded. For a count of 28, the substring "28" is bold if it occurs
                // in the plural text.
                Text(
                    text = highlightText(
                        pluralStringResource(R.plurals.days, state.cycleLength, state.cycleLength)
                            .lowercase(Locale.ROOT),
                        "%d".format(state.cycleLength)
                    ),
                    fontSize = 12.sp,
                    lineHeight = 16.sp,
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
        // fades the bar out under the arrow
        Box(
            modifier = Modifier
                .background(
                    Brush.horizontalGradient(
                        0f to Color.Transparent,
                        0.4f to MaterialTheme.colorScheme.surface
                    )
                )
                .padding(start = 16.dp, top = 28.dp, end = 16.dp)
                .fillMaxHeight()
                .align(Alignment.CenterEnd)
        ) {
            // Because background comes before padding in the modifier chain, the gradient also
            // covers the 16dp side padding and the 28dp top padding. It is transparent at its left
            // edge and fully surface-colored from 40% of the box width onward, and the top padding
            // pushes the arrow down from the row's top.
            Icon(
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = IconTintColor
            )
        }
    }
}

/**
 * Shows LogPeriodsPrompt when the view state is empty. Otherwise it shows the average chart and,
 * if showSeeAll is set, a full-width see-all button. elevation is taken as dp for the surface's
 * shadow.
 */
@Composable
fun LansaNexSection(
    viewState: CyclesHistoryReportViewState,
    onOpenCycleDetails: (CycleReportViewState) -> Unit,
    onLogCyclesClick: () -> Unit,
    onOpenPayment: () -> Unit,
    onSeeAllClick: () -> Unit,
    onOpenInfoPoint: (Int) -> Unit,
    elevation: Float,
    modifier: Modifier = Modifier,
    isCompact: Boolean = true,
    showBanner: Boolean = true
) {
    Surface(modifier = modifier, CardShape, shadowElevation = elevation.dp) {
        Column {
            if (viewState.emptyState) {
                LogPeriodsPrompt(onClick = onLogCyclesClick)
            } else {
                AverageCycleChart(
                    viewState = viewState,
                    onOpenCycleDetails = onOpenCycleDetails,
                    showBanner = showBanner,
                    isCompact = isCompact
                )
                if (viewState.showSeeAll) {
                    TextButton(
                        onClick = onSeeAllClick,
                        modifier = Modifier.fillMaxWidth()
                    ) {
                        Text(text = stringResource(R.string.cycles_history_see_all))
                    }
                }
            }
        }
    }
}

/**
 * Thin 0.5dp divider used under year headers, between rows and between years.
 */
@Composable
fun SectionDivider(modifier: Modifier = Modifier) {
    HorizontalDivider(
        modifier = modifier,
        thickness = 0.5.dp,
        color = DividerColor
    )
}

/**
 * Stacks a lock icon, a centered message and a premium button with 16dp spacing. Both the
 * circle-clipped icon and the button call onOpenPayment. The default text is read from resources
 * at call time, and callers may pass their own.
 */
@Composable
fun PremiumPaywall(
    onOpenPayment: () -> Unit,
    modifier: Modifier = Modifier,
    text: String = stringResource(R.string.cycles_history_paywall_text)
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        DrawableIcon(
            id = R.drawable.ic_content_lock_big,
            modifier = Modifier
                .clip(CircleShape)
                .clickable { onOpenPayment() }
        )

        Text(text = text,
            modifier = Modifier.fillMaxWidth(),
            fontWeight = FontWeight.SemiBold,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.titleLarge
        )

        PrimaryButton(
            onClick = onOpenPayment,
            text = stringResource(R.string.get_cyvinia_premium),
            modifier = Modifier.fillMaxWidth()
        )
    }
}

@Composable
fun AverageCycleChart(
    viewState: CyclesHistoryReportViewState,
    onOpenCycleDetails: (CycleReportViewState) -> Unit,
    showBanner: Boolean,
    isCompact: Boolean,
    modifier: Modifier = Modifier
) {
    // The pluralized day count is inserted into a count template, and highlightText then bolds its
    // numeric part.
    val averageCycleLength =
        stringResource(
            R.string.count_average,
            pluralStringResource(
                R.plurals.days,
                viewState.averageCycleLength,
                viewState.averageCycleLength
            ).lowercase(
                Locale.ROOT
            )
        )
    val averageText = highlightText(averageCycleLength, "%d".format(viewState.averageCycleLength))
    val density = LocalDensity.current
    Box {
        // x position of the average cycle length, including the rows' start padding
        val averageX = ((BarWidth + BarGap) * viewState.averageCycleLength + 16).dp
        // The label width starts at 0dp and is filled in after the first layout. On the first
        // frame the label therefore starts at averageX, then moves left by half its measured
        // width. For example, an average of 28 gives averageX 212dp, and a 60dp label settles at
        // offset 182dp.
        val labelWidth = remember { mutableStateOf(0.dp) }
        // centers the average label on the average marker
        val labelOffset = remember(averageX) { derivedStateOf { averageX - labelWidth.value / 2 } }
        Column(
            modifier = modifier.drawWithContent {
                // Content is drawn first so the dashed line lies on top of the rows. The line
                // spans the column's full height at averageX, with 4dp dashes and 4dp gaps.
                drawContent()
                if (showBanner && !viewState.emptyState) {
                    val x = averageX.toPx()
                    drawLine(
                        color = DividerColor,
                        start = Offset(x, 0f),
                        end = Offset(x, size.height),
                        strokeWidth = 1.dp.toPx(),
                        pathEffect = PathEffect.dashPathEffect(floatArrayOf(4.dp.toPx(), 4.dp.toPx()))
                    )
                }
            }
        ) {
            viewState.cyclesAnnualReports.forEachIndexed { i, annualReport ->
                CycleDateList(
                    annualReport = annualReport,
                    showYear = isCompact && !viewState.showSeeAll,
                    onCycleClick = onOpenCycleDetails
                )
                // Between years the chart adds a divider, plus 24dp of extra space in the compact
                // layout.
                if (i < viewState.cyclesAnnualReports.size - 1) {
                    SectionDivider()
                    if (isCompact) {
                        Spacer(modifier = Modifier.height(24.dp))
                    }
                }
            }
        }

        // This uses the same condition as the dashed line, so the label and the line always appear
        // together.
        if (showBanner && !viewState.emptyState) {
            // The label sits at the top of the Box with 3.5dp vertical padding. Each layout writes
            // its measured width into labelWidth, which recomputes labelOffset.
            Text(
                text = averageText,
                modifier = Modifier
                    .padding(vertical = 3.5.dp)
                    .offset(x = labelOffset.value)
                    .onGloballyPositioned { coordinates ->
                        labelWidth.value = with(density) { coordinates.size.width.toDp() }
                    },
                fontSize = 11.sp,
                lineHeight = 12.sp,
                style = MaterialTheme.typography.bodySmall
            )
        }
    }
}

@Composable
fun LogPeriodsPrompt(
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Column(modifier, horizontalAlignment = Alignment.CenterHorizontally) {
        // The weighted spacer takes the free height above the message, so the message and button
        // sit at the bottom of the column when it has spare height.
        Spacer(Modifier.weight(1f))
        Text(
            text = stringResource(R.string.log_periods_to_view_history),
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 32.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )
        Spacer(Modifier.height(40.dp))
        Button(
            onClick = onClick,
            modifier = Modifier.widthIn(min = 140.dp),
            shape = RoundedCornerShape(8.dp),
            colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.tertiary),
            elevation = null,
            contentPadding = PaddingValues(start = 12.dp, top = 8.dp, end = 12.dp, bottom = 8.dp)
        ) { Text(stringResource(R.string.log_periods_to_view_history)) }
    }
}

/**
 * Returns text with the first occurrence of highlight in bold, or text unstyled if highlight does
 * not occur. For example, ("28 days", "28") gives a bold "28" followed by a plain " days". The
 * result is remembered for each text and highlight pair.
 */
@Composable
fun highlightText(text: String, highlight: String): AnnotatedString {
    val highlightStyle = SpanStyle(fontWeight = FontWeight.Bold)
    return remember(text, highlight) {
        val startIndex = text.indexOf(highlight)
        if (startIndex == -1) {
            buildAnnotatedString { append(text) }
        } else {
            buildAnnotatedString {
                append(text.substring(0, startIndex))
                withStyle(style = highlightStyle) {
                    append(highlight)
                }
                // The rest of the text after the highlighted span is appended plain, so later
                // matches stay unstyled.
                append(text.substring(startIndex + highlight.length))
            }
        }
    }
}
