/*
 * Builds the symptoms LazyColumn as a restartable composable body: it reads the padding state,
 * sets up semantics and spacing, and hands item construction to SymptomsLazyColumn. Because it
 * reads contentPadding.value and state.value during composition, a change to either state reruns
 * this body.
 */
package app.bbt

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.util.content
import kotlinx.collections.immutable.ImmutableList as ContentList
import app.cycle.model.UserTask
import app.model2.TemperatureUnit
import symptoms.BbtTrackerViewState
import java.time.LocalDate

internal class ScreenContent(
    val listState: LazyListState,
    val contentPadding: State<PaddingValues>,
    val state: MutableState<Boolean>,
    val userTask: UserTask?,
    val items: ContentList<*>,
    val date: LocalDate,
    val onItemEdit: (Any?) -> Unit,
    val onItemDelete: (Any?) -> Unit,
    val onItemClick: () -> Unit,
    val onItemAction: (Any?) -> Unit,
    val onBbtAction: (Any?) -> Unit,
    val bbtState: BbtTrackerViewState?,
    val temperatureUnit: TemperatureUnit?,
    val onRetry: (Any?) -> Unit,
    val onDateSelected: (Any?) -> Unit,
    val onRetryLambda: () -> Unit,
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // With changed 2 the masked value is 2 and a skipping composer jumps over the body; any
        // value with bit 0 set, such as 3, fails the test, so the list is rebuilt.
        if ((changed and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val value = contentPadding.value
            val arrangement = Arrangement.spacedBy(20.dp)
            // Scrolling is disabled while the state flag is set
            val flag = !state.value
            // mergeDescendants is false; the block sets the test tag symptoms_list and marks the
            // receiver through ListSemantics.
            val modifier = Modifier.fillMaxSize().semantics(
                false,
                NavigationLambda.SemanticsSymptoms as SemanticsPropertyReceiver.() -> Unit,
            )
            // A new item builder is made on each pass, taking onRetryLambda as its 13th argument
            // and state last.
            val content = SymptomsLazyColumn(
                userTask, items, date, onItemEdit, onItemDelete, onItemClick, onItemAction, onBbtAction,
                bbtState, temperatureUnit, onRetry, onDateSelected, onRetryLambda, state,
            )
            composer.content { LazyColumn(modifier, listState, value, false, arrangement, userScrollEnabled = flag, content = content) }
        }
    }
}
