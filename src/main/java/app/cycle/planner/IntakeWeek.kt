/*
 * Shows the onboarding step where the user picks their current week in the pill pack, or says they
 * are on a break. IntakeWeekScreen builds the week view model from the flow's stored answers,
 * collects its view state into the stateless StartWeekSection, and routes every UI action to
 * SelectionHandler. StartWeekSection and DayStrip turn taps into actions: a dot sends SelectDay
 * with a 1-based row, the break row sends DaySelection.Start and Next sends DaySelection.End. When
 * the view model's ticks emit a (week, onBreak) pair, the answer is tracked and stored in the
 * flow, and the flow moves on. PillColorGrid draws the dots through its own seven-column measure
 * policy.
 */
package app.cycle.planner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Checkbox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.painter.BrushPainter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import cyvinia.menstruationtracker.fertilityapp.R
import app.theme.AppColors
import app.ui.components.PrimaryTextButton as Snap
import ui.CollectFlowEffect as HandleNavigationEvent
import app.ui.components.IconComposable
import androidx.compose.material3.Text as TitleText
import androidx.compose.material.Surface as AppSurface
import app.pills.PillType
import kotlinx.coroutines.CoroutineScope
import onboarding2.OnboardingViewModel
import onboarding4.answerDradario
import java.time.DayOfWeek
import java.time.temporal.WeekFields
import java.util.Locale

@Composable
fun IntakeWeekScreen(rootViewModel: OnboardingViewModel) {
    // The week view model starts from the flow's pill answers: the stored week, the intake start
    // day (else the locale's first weekday), the type (else 21) and the 91-day pack.
    val data = rootViewModel.dradarioData
    val args = ObPillIntakeWeekViewModelArgs(
        data?.currentWeekWithingPack, data?.intakeStartDayOfWeek ?: WeekFields.of(Locale.getDefault()).firstDayOfWeek,
        data?.pillType ?: PillType.P21, data?.pillType91Pack,
    )
    // Koin uses parametersOf(args) only when the view model is first created for this owner, so
    // args rebuilt on later recompositions have no effect.
    val calendarViewModel = koinViewModel<PillIntakeWeekViewModel>(parameters = { parametersOf(args) })

    // The picked week (or the break's week) is stored in the flow's pill data, and the flow moves on.
    HandleNavigationEvent(calendarViewModel.ticks) {
        // Ticks carry untyped events; an event that is not a Pair throws ClassCastException here.
        @Suppress("UNCHECKED_CAST")
        val (week, onBreak) = it as Pair<Int, Boolean>
        // The tracked value is zero-based, so week 3 is sent as "2", while the stored copy keeps
        // week as it is; a break sends "break" but still stores week.
        rootViewModel.answerDradario("ob_current_intake_week__next__click", if (onBreak) "break" else (week - 1).toString()) {
            copy(currentWeekWithingPack = week)
        }
    }

    // Keyed on Unit, so the screen's load is tracked once each time it enters composition.
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(Unit, IntakeWeekTracker(rootViewModel, null) as suspend CoroutineScope.() -> Unit)

    // Collection runs only while the lifecycle is at least STARTED, and each new state recomposes
    // the section.
    val calendarViewState by calendarViewModel.viewState.collectAsStateWithLifecycle()
    // Remembering the handler per view model keeps onAction the same instance across
    // recompositions.
    StartWeekSection(state = calendarViewState, onAction = remember(calendarViewModel) { SelectionHandler(calendarViewModel) })
}

@Composable
fun StartWeekSection(
    state: PillIntakeWeekViewState,
    onAction: (NavTypes) -> Unit,
) {
    // From top to bottom: title, a fixed 78dp gap, the day strip, then a flexible gap that pushes
    // the break row and the Next button to the bottom.
    Column(
        modifier = Modifier
            .background(MaterialTheme.colorScheme.background)
            .fillMaxSize()
            .systemBarsPadding()
            .padding(top = 56.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TitleText(stringResource(R.string.instake_start_week_title))
        Spacer(Modifier.height(78.dp))
        DayStrip(
            header = state.headerViewState,
            days = state.pillsGridViewState,
            showHeader = state.showLegend,
            onAction = onAction,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        Spacer(Modifier.weight(1f))
        // The break row and its 16dp spacer appear together or not at all.
        if (state.showImOnBreakCheckbox) {
            BreakDaysSection(state.imOnBreakCheckboxSelected, { onAction(DaySelection.Start) })
            Spacer(Modifier.height(16.dp))
        }

        // state.weekSelected is passed as enabled, so Next depends on a week having been picked.
        Snap(
            onClick = { onAction(DaySelection.End) },
            text = stringResource(R.string.common_next),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            enabled = state.weekSelected,
        )
    }
}

/**
 * The three items are emitted straight into the caller's layout; inside DayStrip they stack in its
 * centred Column.
 */
@Composable
fun BlisterLegend(modifier: Modifier = Modifier) {
    IconComposable(text = stringResource(R.string.blister_legend_pill), color = AppColors.Pill)
    IconComposable(text = stringResource(R.string.blister_legend_placebo), color = AppColors.Placebo)
    IconComposable(text = stringResource(R.string.blister_legend_no_pill), color = AppColors.NoPill)
}

@Composable
fun DayLabelRow(header: WeekHeaderViewState, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Each letter is 20dp wide and SpaceBetween spreads the letters; only the letter whose
        // index equals selectableColumnIndex uses the primary color.
        header.daysLetters.forEachIndexed { index, dayName ->
            Text(
                dayName,
                modifier = Modifier.width(20.dp),
                color = if (header.selectableColumnIndex == index) MaterialTheme.colorScheme.primary else AppColors.Gray,
                textAlign = TextAlign.Center,
                lineHeight = 12.sp,
                style = MaterialTheme.typography.labelSmall,
            )
        }
    }
}

@Composable
fun DayStrip(
    header: WeekHeaderViewState,
    days: PillsGridViewState,
    showHeader: Boolean,
    onAction: (NavTypes) -> Unit,
    modifier: Modifier = Modifier,
) {
    AppSurface(
        modifier = modifier,
        shape = ROUNDED_SHAPE,
        elevation = 4.dp,
    ) {
        // IntrinsicSize.Max sets the column to its widest child's intrinsic width, so the
        // fillMaxWidth label row spans the grid and not the whole surface.
        Column(modifier = Modifier.width(IntrinsicSize.Max), horizontalAlignment = Alignment.CenterHorizontally) {
            // Spans the grid's width; the inset centres each 20dp label over its 30dp column.
            DayLabelRow(header, Modifier.fillMaxWidth().padding(horizontal = (30.dp - 20.dp) / 2))
            // A tap on a cell picks its week row (1-based); the legend shows with placebo pills.
            PillColorGrid(days, { onAction(SelectDay(it + 1)) })
            if (showHeader)
                BlisterLegend()
        }
    }
}

@Composable
fun BreakDaysSection(
    enabled: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole row is the tap target, with no ripple (indication is null).
    Row(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onToggle,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The checkbox's new value is ignored; it sends the same toggle as tapping the row.
        Checkbox(
            checked = enabled,
            onCheckedChange = { onToggle() },
        )
        Text(
            text = stringResource(R.string.im_on_break_days),
            modifier = Modifier.padding(start = 4.dp, end = 12.dp),
            style = MaterialTheme.typography.bodyLarge.copy(
                color = MaterialTheme.colorScheme.primary,
                fontWeight = FontWeight.Medium,
            ),
        )
    }
}

@Composable
fun PillColorGrid(
    grid: PillsGridViewState,
    onSelect: (Int) -> Unit,
    modifier: Modifier = Modifier,
    rowH: Dp = 30.dp,
    colW: Dp = 16.dp,
) {
    // Places the dots week by week: one row per seven days, cells of rowH separated by colW.
    val measurePolicy = remember(rowH, colW) {
        // Children are measured with zero minimums, so each dot keeps its own size even when the
        // parent imposes a minimum.
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
            val cell = rowH.roundToPx()
            val gap = colW.roundToPx()
            val columns = DayOfWeek.values().size
            // Rounds up: 28 dots give 4 rows, and 22 dots also give 4, with the last row partly
            // filled.
            val rows = (placeables.size + columns - 1) / columns
            // At the defaults this is 7 × 30 + 6 × 16 = 306dp, in pixels.
            val width = (columns * cell + (columns - 1) * gap).coerceAtLeast(0)
            // With no dots, rows is 0 and the sum would be −gap; coerceAtLeast clamps it to 0.
            val height = (rows * cell + (rows - 1) * gap).coerceAtLeast(0)
            layout(width, height) {
                // Placement uses the running index over all slots, not the week key. Index 9 lands
                // in column 2, row 1, at x = 2 × (cell + gap), y = cell + gap. Rows match weeks
                // only if each week supplies exactly seven slots.
                placeables.forEachIndexed { index, placeable ->
                    placeable.place(
                        x = index % columns * (cell + gap),
                        y = index / columns * (cell + gap),
                    )
                }
            }
        }
    }

    Layout(
        content = {
            for ((day, slots) in grid.weekDays) {
                for (slot in slots) {
                    val enabled = slot.selectable
                    // The color scheme is read here, in composable scope, because the drawBehind
                    // lambda below cannot read it.
                    val colorScheme = MaterialTheme.colorScheme
                    // Each slot is a plain colored dot: taken pills (placebo apart), the picked
                    // one, and the ones still to come.
                    val painter = BrushPainter(SolidColor(when {
                        // Order matters: Selected wins, then Filled (placebo or pill color), then
                        // white for a selectable empty slot or NoPill otherwise.
                        slot.state == LessonProgress.Selected -> colorScheme.primary
                        slot.state == LessonProgress.Filled -> if (slot.isPlacebo) AppColors.Placebo else AppColors.Pill
                        else -> if (enabled) Color.White else AppColors.NoPill
                    }))

                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .drawBehind {
                                // The ring is drawn by a modifier placed before the clip, so the
                                // clip does not cut it.
                                if (slot.selectable) {
                                    drawCircle(color = colorScheme.primary, style = Stroke(width = 1.dp.toPx()))
                                }
                            }
                            .clip(CircleShape)
                            .clickable(enabled = enabled) { onSelect(day) }
                            .size(rowH),
                        contentScale = ContentScale.Crop,
                    )
                }
            }
        },
        modifier = modifier,
        measurePolicy = measurePolicy,
    )
}

/**
 * The 28dp corner shape of the day strip's surface.
 */
val ROUNDED_SHAPE = RoundedCornerShape(28.dp)
