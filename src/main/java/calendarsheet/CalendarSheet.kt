package calendarsheet

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomSheetState
import androidx.compose.material.BottomSheetValue
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Edit
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.calendar2.SymptomsDialogContentData
import app.model3.DialogViewState
import cyvinia.menstruationtracker.fertilityapp.R
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filter

/**
 * The calendar's bottom sheet: the info of the tapped day while [dialogState] shows it. Its close
 * calls [onFirstAction], the edit of the periods [onSecondAction], its [body] follows, then the
 * day's logged symptoms, whose tap calls [onAction] with the info. Its height goes to [sheetHeight]
 * while it shows, else 0.
 */
@Composable
fun CalendarSheet(
    sheetHeight: MutableIntState,
    dialogState: State<DialogViewState>,
    body: @Composable () -> Unit,
    onAction: (Any?) -> Unit,
    onFirstAction: () -> Unit,
    onSecondAction: () -> Unit,
) {
    val dialog = dialogState.value
    Column(
        Modifier
            .fillMaxWidth()
            .onGloballyPositioned { sheetHeight.intValue = if (dialogState.value.shouldShow) it.size.height else 0 }
            .background(MaterialTheme.colorScheme.surface, RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
            .padding(8.dp)
    ) {
        Row(Modifier.fillMaxWidth()) {
            IconButton(onFirstAction) { Icon(Icons.Default.Close, null) }
            Spacer(Modifier.weight(1f))
            IconButton(onSecondAction) { Icon(Icons.Default.Edit, null) }
        }
        body()
        (dialog.data as? SymptomsDialogContentData)?.symptomsViewState?.takeIf { dialog.shouldShow }?.let { day ->
            TextButton({ onAction(dialog.data) }, Modifier.fillMaxWidth()) {
                Text(stringResource(R.string.logged_symptoms) + " · " + day.date + " (" + day.symptoms.size + ")")
            }
        }
    }
}

/** The bar over the sheet: it rises with the sheet ([sheetOffset] px, at most [maxHeightPx]) over [bottomInset] px, and its height goes to [headerHeight]. */
@Composable
fun SheetHeader(maxHeightPx: Int, bottomInset: Int, sheetOffset: State<Float>, headerHeight: MutableIntState, header: @Composable () -> Unit) {
    val inset = with(LocalDensity.current) { bottomInset.toDp() }
    Box(
        Modifier
            .fillMaxWidth()
            .offset { IntOffset(0, -sheetOffset.value.coerceAtMost(maxHeightPx.toFloat()).roundToInt()) }
            .onGloballyPositioned { headerHeight.intValue = it.size.height }
            .padding(bottom = inset)
    ) { header() }
}

/** The room (px) that the sheet and the bar over it take at the bottom of the calendar (kind 0). */
class SheetPadding(private val sheetHeight: MutableIntState, private val headerHeight: MutableIntState, private val kind: Int) : () -> Int {
    override fun invoke() = sheetHeight.intValue + headerHeight.intValue
}

/** Each time the sheet settles hidden (dragged down or closed), [onChange] runs. */
@OptIn(ExperimentalMaterialApi::class)
class SheetStateWatcher(private val sheetState: BottomSheetState, private val onChange: State<() -> Unit>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        snapshotFlow { sheetState.currentValue }.drop(1).filter { it == BottomSheetValue.Collapsed }.collect { onChange.value() }
    }
}

/** The sheet opens while [dialogState] shows the day's info, and hides when it does not. */
@OptIn(ExperimentalMaterialApi::class)
class SheetVisibilityWatcher(private val sheetState: BottomSheetState, private val dialogState: State<DialogViewState>) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (dialogState.value.shouldShow) sheetState.expand() else sheetState.collapse()
    }
}
