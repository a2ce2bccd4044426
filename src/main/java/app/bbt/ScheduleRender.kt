/*
 * Renders the schedule by passing the state, the holder and the three callbacks straight to
 * ScheduleContent.
 */
package app.bbt

import androidx.compose.runtime.Composable
import app.holder.ViewModelHolder
import app.symptoms.Symptomsviewstate
import app.util2.ScheduleContent

@Composable
private fun scheduleRender(
    state: Symptomsviewstate,
    onSelect: (Any?) -> Unit,
    holder: ViewModelHolder,
    onToggle: (Any?) -> Unit,
    onChange: (Any?) -> Unit,
) {
    ScheduleContent(state, onSelect, holder, onToggle, onChange)
}
