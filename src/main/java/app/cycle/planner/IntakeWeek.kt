package app.cycle.planner

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import app.ui.AppColors
import app.ui.buttons.Snap
import app.ui.components.HandleNavigationEvent
import app.ui.components.IconComposable
import app.ui.components.TitleText
import app.ui.surface.AppSurface
import app.ui.util.SettingsSection
import app.onboarding2.OnboardingAction
import app.onboarding2.OnboardingNavProps
import onboarding2.OnboardingViewModel
import java.time.DayOfWeek

@Composable
fun IntakeWeekScreen(rootViewModel: OnboardingViewModel) {
    // The root view model is handed to Koin as a parameter, so the calendar view model is built
    // around this onboarding flow.
    val calendarViewModel = koinViewModel<CalendarViewModel2>(parameters = { parametersOf(rootViewModel) })

    // Every navigation event from the calendar view model advances the onboarding flow.
    HandleNavigationEvent(calendarViewModel.navigationEvents) {
        rootViewModel.onAction(OnboardingAction.Next(it))
    }

    // Keyed on Unit, so skipping is enabled once each time the screen enters composition, not on
    // every recomposition.
    LaunchedEffect(Unit) {
        rootViewModel.updateNavProps(OnboardingNavProps(canSkip = true))
    }

    // Collection pauses while the lifecycle is below STARTED.
    val calendarViewState by calendarViewModel.state.collectAsStateWithLifecycle()
    StartWeekSection(state = calendarViewState, onAction = calendarViewModel::handleAction)
}

@Composable
fun StartWeekSection(
    state: CalendarViewState,
    onAction: (Action) -> Unit,
) {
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
            header = state.weekHeader,
            days = state.pillsGrid,
            showHeader = state.isWeekHeaderVisible,
            onAction = onAction,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
        // Takes all leftover height, pushing the break-days toggle and the button to the bottom.
        Spacer(Modifier.weight(1f))
        if (state.isBreakDaysVisible) {
            BreakDaysSection(state.isOnBreakDays, { onAction(Action.BreakDaysClicked) })
            Spacer(Modifier.height(16.dp))
        }

        Snap(
            onClick = { onAction(Action.ButtonClicked) },
            text = stringResource(R.string.common_next),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            enabled = state.isButtonEnabled,
        )
    }
}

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
        // Each label has a fixed 20dp width so SpaceBetween spaces them evenly; only the label at
        // selectedIndex gets the primary color.
        header.dayNames.forEachIndexed { index, dayName ->
            Text(
                dayName,
                modifier = Modifier.width(20.dp),
                color = if (header.selectedIndex == index) MaterialTheme.colorScheme.primary else AppColors.Gray,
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
    onAction: (Action) -> Unit,
    modifier: Modifier = Modifier,
) {
    AppSurface(
        modifier = modifier,
        shape = ROUNDED_SHAPE,
        elevation = 4.dp,
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            if (showHeader)
                DayLabelRow(header)
            PillColorGrid(days, { onAction(Action.DayClicked(epochDay = it)) })
        }
    }
}

@Composable
fun BreakDaysSection(
    enabled: Boolean,
    onToggle: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The whole row toggles, with no ripple; the interaction source is remembered so it survives
    // recomposition.
    Row(
        modifier = modifier.clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = onToggle,
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The switch's new value is ignored; it sends the same toggle as tapping the row.
        SettingsSection(
            isEnabled = enabled,
            onEnabledChanged = { onToggle() },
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
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints.copy(minWidth = 0, minHeight = 0)) }
            val cell = rowH.roundToPx()
            val gap = colW.roundToPx()
            // Always seven columns, one per day of the week.
            val columns = DayOfWeek.values().size
            // Rounds up: 30 cells give (30 + 6) / 7 = 5 rows.
            val rows = (placeables.size + columns - 1) / columns
            // With the defaults (30dp cells, 16dp gaps), the width is 7 * 30 + 6 * 16 = 306dp.
            // With no cells, rows is 0 and the height would be -gap, so it is clamped to 0.
            val width = (columns * cell + (columns - 1) * gap).coerceAtLeast(0)
            val height = (rows * cell + (rows - 1) * gap).coerceAtLeast(0)
            layout(width, height) {
                // Index 9 lands in column 9 % 7 = 2 and row 9 / 7 = 1. The vertical spacing reuses
                // the same gap.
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
            for ((day, slots) in grid.pills) {
                // Every slot becomes its own cell, so grid positions follow slot order. All slots
                // of one day report that same day when tapped.
                for (slot in slots) {
                    // May be null; then the fallback dot below is used.
                    val imageRes = slot.type.getImageRes(slot.status)
                    val enabled = slot.isClickable
                    // Without an image the slot is drawn as a plain colored dot.
                    val painter = imageRes?.let { painterResource(it) }
                        ?: BrushPainter(SolidColor(if (enabled) Color.White else AppColors.NoPill))
                    // Read during composition because the draw lambda cannot read the theme.
                    val colorScheme = MaterialTheme.colorScheme

                    Image(
                        painter = painter,
                        contentDescription = null,
                        modifier = Modifier
                            .drawBehind {
                                // drawBehind comes before clip, so the ring is not cut by the
                                // circle clip.
                                if (slot.isClickable) {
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

val ROUNDED_SHAPE = RoundedCornerShape(28.dp)
