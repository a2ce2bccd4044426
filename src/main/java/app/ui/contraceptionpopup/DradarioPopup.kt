/*
 * Shows a full-screen modal bottom sheet over the given content, listing the pill-log options with
 * a checkmark beside the one matching the logged symptom. Two effects tie it to outside state: one
 * shows or hides the sheet whenever state.shouldShow changes, and the other watches the sheet and
 * calls onDismiss when it becomes Hidden. Option taps go straight to onOptionClick, and the sheet
 * does not hide itself on a tap.
 */
package app.ui.contraceptionpopup

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetDefaults
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.DrawableIcon
import app.ui.LocalTypography
import app.model3.DialogViewState
import cyvinia.menstruationtracker.fertilityapp.R

private val sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DradarioPopupSheet(
  state: DialogViewState,
  onOptionClick: (DradarioPopupOption) -> Unit,
  modifier: Modifier = Modifier,
  onDismiss: () -> Unit = NoOpLambda,
  content: @Composable () -> Unit,
) {
  // Starts hidden, and skipping the half-expanded stop makes show() open the sheet fully in one
  // step.
  val sheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden, skipHalfExpanded = true)

  LaunchedEffect(sheetState) { PopupVisibilityCoroutine(sheetState, onDismiss).run() }
  // Keyed on shouldShow, so this effect restarts and runs show or hide each time that flag flips.
  LaunchedEffect(state.shouldShow) { PopupStateCoroutine(state, sheetState).run() }

  ModalBottomSheetLayout(
    modifier = modifier.fillMaxSize(),
    sheetContent = { OptionList(state.data as DradarioPopupViewState, onOptionClick) },
    sheetState = sheetState,
    content = content,
    sheetGesturesEnabled = false,
    sheetShape = sheetShape,
    scrimColor = ModalBottomSheetDefaults.scrimColor,
  )
}

@Composable
private fun ColumnScope.OptionList(
  selected: DradarioPopupViewState,
  onOptionClick: (DradarioPopupOption) -> Unit,
) {
  // Builds one row per enum entry, in declaration order. A row is checked only when its symptomId
  // is non-null and equals loggedSymptomId. With 29, only Missed is checked. With null, no row is
  // checked, because the null check keeps LogPeriod and LogSymptoms from matching.
  DradarioPopupOption.entries.forEach { option ->
    OptionItem(
      onClick = remember(onOptionClick, option) { { onOptionClick(option) } },
      content = { DrawableIcon(option.iconRes, Modifier.size(24.dp)) },
      text = option.textRes,
      checked = option.symptomId != null && option.symptomId == selected.loggedSymptomId,
    )
  }

  // Keeps the last row clear of the system navigation bar.
  Spacer(Modifier.navigationBarsPadding())
}

@Composable
private fun OptionItem(
  onClick: () -> Unit,
  text: Int,
  checked: Boolean,
  content: @Composable () -> Unit,
  modifier: Modifier = Modifier,
) {
  Row(
    modifier
      .clickable(onClick = onClick)
      .padding(16.dp),
    horizontalArrangement = Arrangement.spacedBy(24.dp),
    verticalAlignment = Alignment.CenterVertically,
  ) {
    content()
    Text(
      text = stringResource(text),
      modifier = Modifier.weight(1f),
      lineHeight = 16.sp,
      style = LocalTypography.current.titleMedium,
    )
    if (checked) {
      DrawableIcon(
        R.drawable.ic_checkmark,
        Modifier.size(24.dp),
      )
    }
  }
}
