/*
 * Captures every argument of a SymptomsScreenBody call and reruns that call with the Composer it
 * is invoked with, ignoring p2. The two saved changed words go through updateChangedFlags, and
 * only the first gains the low force bit first.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.bbt

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import kotlinx.collections.immutable.ImmutableList as ContentList
import app.common.SymptomsScreenBody
import app.cycle.model.UserTask
import app.model2.TemperatureUnit
import symptoms.BbtTrackerViewState
import java.time.LocalDate

internal class ScreenWrapper(
    val items: ContentList<*>,
    val userTask: UserTask?,
    val date: LocalDate,
    val bbtState: BbtTrackerViewState?,
    val temperatureUnit: TemperatureUnit?,
    val onItemEdit: (Any?) -> Unit,
    val onItemDelete: () -> Unit,
    val onItemClick: (Any?) -> Unit,
    val onItemAction: (Any?) -> Unit,
    val onBbtAction: (Any?) -> Unit,
    val listState: LazyListState,
    val spacing: Float,
    val onDateSelected: (Any?) -> Unit,
    val stateSetter: (Any?) -> Unit,
    val onItemChange: (Any?) -> Unit,
    val onRetry: () -> Unit,
    val changed: Int,
    val changed2: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, p2: Int) {
        val q = updateChangedFlags(changed or 1)
        // Only the first word carries the force flag: a saved changed of 0 becomes 1 before the
        // update, while a changed2 of 0 stays 0.
        val q1 = updateChangedFlags(changed2)
        SymptomsScreenBody(
            items, userTask, date, bbtState, temperatureUnit, onItemEdit, onItemDelete, onItemClick, onItemAction,
            onBbtAction, listState, spacing, onDateSelected, stateSetter, onItemChange, onRetry, composer, q, q1,
        )
    }
}
