/*
 * Draws one symptoms-log day inside a restart group. It remembers a focus flag and the list
 * padding, and an effect forwards later focus changes to onBbtFocus. It then hands the list state,
 * padding, focus flag and every item and callback to ScreenContent. On close it registers
 * ScreenWrapper, built from all parameters and both changed masks, as the group's restart, so
 * recomposition re-enters through it.
 */
package app.common

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.unit.dp
import app.bbt.ScreenContent
import app.bbt.ScreenWrapper
import app.compose.util.content
import app.cycle.model.UserTask
import app.model2.TemperatureUnit
import java.time.LocalDate
import kotlinx.collections.immutable.ImmutableList as ContentList
import kotlinx.coroutines.flow.drop
import symptoms.BbtTrackerViewState

/**
 * The symptoms log's day: its task, its symptom categories and its basal temperature, in the
 * first commit's list ([ScreenContent]), padded by [bottomPadding] dp at its end. The list stops
 * scrolling while the temperature field is focused; each focus change goes to [onBbtFocus].
 */
fun SymptomsScreenBody(
    items: ContentList<*>,
    userTask: UserTask?,
    date: LocalDate,
    bbtState: BbtTrackerViewState?,
    temperatureUnit: TemperatureUnit?,
    onTaskClick: (Any?) -> Unit,
    onSettingsClick: () -> Unit,
    onToggleSymptom: (Any?) -> Unit,
    onSettingsPosition: (Any?) -> Unit,
    onBbtSize: (Any?) -> Unit,
    listState: LazyListState,
    bottomPadding: Float,
    onBbtInput: (Any?) -> Unit,
    onBbtFocus: (Any?) -> Unit,
    onBbtPosition: (Any?) -> Unit,
    onConfirmBbt: () -> Unit,
    composer: Composer,
    changed: Int,
    changed1: Int,
) {
    // No skip test on changed or changed1 follows, so the body runs on every pass, and this start
    // must stay paired with the endRestartGroup below.
    composer.startRestartGroup(-1466380524)
    composer.content {
        val focused = remember { mutableStateOf(false) }
        // Rebuilt only when bottomPadding changes; 80f gives 16 dp on start, top and end and 80 dp
        // at the bottom.
        val padding = remember(bottomPadding) { mutableStateOf(PaddingValues(16.dp, 16.dp, 16.dp, bottomPadding.dp)) }
        val currentOnBbtFocus = rememberUpdatedState(onBbtFocus)
        // drop(1) skips the starting false, so onBbtFocus hears only changes: focusing and then
        // leaving the field gives true, then false.
        LaunchedEffect(focused) { snapshotFlow { focused.value }.drop(1).collect { currentOnBbtFocus.value(it) } }
        ScreenContent(
            listState, padding, focused, userTask, items, date, onTaskClick, onToggleSymptom, onSettingsClick,
            onSettingsPosition, onBbtSize, bbtState, temperatureUnit, onBbtInput, onBbtPosition, onConfirmBbt,
        ).invoke(currentComposer, 0)
    }
    // A null scope means nothing needs restarting, and no wrapper is stored.
    composer.endRestartGroup()?.updateScope(
        ScreenWrapper(
            items, userTask, date, bbtState, temperatureUnit, onTaskClick, onSettingsClick, onToggleSymptom,
            onSettingsPosition, onBbtSize, listState, bottomPadding, onBbtInput, onBbtFocus, onBbtPosition,
            onConfirmBbt, changed, changed1,
        ),
    )
}
