/*
 * Builds the start-day onboarding screen. StartDayScreen gets a Koin-provided BundleHolder,
 * passing it the saved start day and pill fields, which may be null when no data exists yet. It
 * collects the holder's daySelection state and hands it to a stateless container. Day taps call
 * updateSelectedDay and Continue calls onContinueClick. Each DayOfWeek the holder emits on events
 * is recorded on the root view model. The container shows a row of day chips, then a card with a
 * weekday header over a grid of circles whose count comes from pillsAmount.
 */
package app.ui.screens

import androidx.compose.animation.animateColor
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import onboarding2.OnboardingViewModel
import androidx.compose.runtime.currentComposer
import app.compose.util.currentLocale
import app.cycles.SelectableItem
import onboarding4.answerDradario
import ui.CollectFlowEffect as ObserveAsEvents
import java.time.DayOfWeek
import java.time.format.TextStyle
import kotlin.math.ceil
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

/**
 * Used both as card and chip elevation and as the gap and inner padding of grid cells.
 */
private val spacing = 4.dp
private val cornerSmall = RoundedCornerShape(12.dp)
private val cornerLarge = RoundedCornerShape(28.dp)

/**
 * Full screen
 */
@Composable
fun StartDayScreen(rootViewModel: OnboardingViewModel) {
   val data = rootViewModel.dradarioData
   // If dradarioData is null, all three parameters are passed as null.
   val viewModel: BundleHolder = koinViewModel(parameters = { parametersOf(data?.intakeStartDayOfWeek, data?.pillType, data?.pillType91Pack) })
   // Each event carries the chosen DayOfWeek. The day's enum name is sent with the event key, and
   // the copy lambda writes the same day into intakeStartDayOfWeek.
   ObserveAsEvents(viewModel.events) { day -> rootViewModel.answerDradario("ob_intake_start_day__next__click", day.name) { copy(intakeStartDayOfWeek = day) } }
   // The Unit key makes this run once when the screen enters composition, not on every
   // recomposition.
   LaunchedEffect(Unit) { rootViewModel.onScreenShown() }
   // The State object is passed down rather than its value, so the value is read inside
   // StartDayContainer.
   val startDayState = viewModel.daySelection.collectAsStateWithLifecycle()
   StartDayContainer(         // ← тільки приймає state і колбеки
        state = startDayState,
      onDaySelected = { viewModel.updateSelectedDay(it) },
      onContinueClick = { viewModel.onContinueClick() }
   )
}

/**
 * Stateless container.
 */
@Composable private fun StartDayContainer(state: State<StartDayViewState>, onDaySelected: (DayOfWeek) -> Unit, onContinueClick: () -> Unit) {
    Surface(color = MaterialTheme.colorScheme.surfaceVariant) {
      Column(modifier = Modifier.fillMaxWidth()) {
        // Each item's isSelected drives the highlight; tapping only reports the day upward, and
        // the highlight changes once new state arrives.
        DaySelectionList(items = state.value.optionsList, onDaySelected = onDaySelected)
        // pillsAmount becomes the grid's total cell count, not a column count.
        OptionsSection(options = state.value.weekdays, columns = state.value.pillsAmount)
        Button(onClick = onContinueClick, modifier = Modifier.fillMaxWidth().padding(20.dp)) {
           Text(text = "Continue")
        }
        }
   }
}

/**
 * Row of selectable weekdays; the selection animates background and text colors.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable

private fun DaySelectionList(items: List<SelectableItem>, onDaySelected: (DayOfWeek) -> Unit) {
   val locale = currentLocale(currentComposer)
   Row(
      modifier = Modifier
         .fillMaxWidth()
         .padding(horizontal = 20.dp),
      horizontalArrangement = Arrangement.spacedBy(8.dp)
   ) {
      items.forEach {
         // Every SelectableItem here must wrap a DayOfWeek; any other type throws
         // ClassCastException.
         val day = it.item as DayOfWeek
         // When isSelected flips, both colors below animate with the default tween instead of
         // jumping.
         val transition = updateTransition(it.isSelected, label = "item_selection")
         val backgroundColor by transition.animateColor(transitionSpec = { tween() }) { selected ->
            if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface
         }
         val contentColor by transition.animateColor(transitionSpec = { tween() }) { selected ->
            if (selected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface
         }
         // A narrow name can be one letter, so two days may show the same label.
         val testTag = remember(day) { day.getDisplayName(TextStyle.NARROW, locale) }
         // weight(1f) gives every chip an equal share of the row width left after the 8dp gaps.
         Surface(
            onClick = { onDaySelected(day) },
            modifier = Modifier.weight(1f),
            shape = cornerSmall,
            color = backgroundColor,
            elevation = spacing
         ) {
            Text(
               text = testTag,
               color = contentColor,
               textAlign = TextAlign.Center,
               modifier = Modifier.padding(vertical = 8.dp)
            )
         }
      }
   }
}

/**
 * Card with the weekday header and the pill grid.
 */
@Composable
internal fun OptionsSection(options: List<DayOfWeek>, columns: Int){
   Box(modifier = Modifier.padding(horizontal = 16.dp)) {
      Card(shape = cornerLarge, elevation = spacing) {
         Column {
            WeekdayHeaderRow(options)
            MonthGrid(columns)
         }
      }
   }
}

/**
 * Grid of [totalDays] cells, seven per row.
 */
@Composable
fun MonthGrid(totalDays: Int, modifier: Modifier = Modifier) {
   // Example: 24 cells gives 24 / 7f = 3.43, rounded up to 4 rows; 0 cells gives 0 rows, so
   // nothing is drawn.
   val rows = remember(totalDays) { ceil(totalDays / 7f).toInt() }
   // Cells in the last row; a full row when totalDays is a multiple of 7
   val columns = remember(totalDays) { (totalDays % 7).takeIf { it != 0 } ?: 7 }
   BoxWithConstraints(modifier = modifier.padding(horizontal = 12.dp)) {
      // Width is measured after the 12dp padding. Cells are square, and the inner padding shrinks
      // each circle to cellSize minus 8dp.
      val cellSize = maxWidth / 7
      Column(verticalArrangement = Arrangement.spacedBy(spacing)) {
         repeat(rows) { row ->
            Row {
               // Only the last row may be short; earlier rows always hold seven cells.
               repeat(if (row == rows - 1) columns else 7) {
                  Box(
                     modifier = Modifier
                        .size(cellSize)
                        .padding(spacing)
                        .background(MaterialTheme.colorScheme.primary, CircleShape)
                  )
               }
            }
         }
      }
   }
}

/**
 * Narrow weekday names, one per grid column.
 */
@Composable
fun WeekdayHeaderRow(options: List<DayOfWeek>, modifier: Modifier = Modifier) {
   val locale = currentLocale(currentComposer)
   BoxWithConstraints(modifier = modifier.padding(horizontal = 12.dp)) {
      // This uses the same padding and the same division by seven as MonthGrid, so with seven
      // options each label sits above one grid column.
      val cellWidth = maxWidth / 7
      Row {
         options.forEach {
            val testTag = it.getDisplayName(TextStyle.NARROW, locale)
            Text(text = testTag, modifier = Modifier.width(cellWidth), textAlign = TextAlign.Center)
         }
      }
   }
}
