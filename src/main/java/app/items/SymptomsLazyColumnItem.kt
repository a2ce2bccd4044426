/*
 * Draws the symptoms list's header item as a clickable column with the task's title and detail
 * strings. It is an object that Compose invokes as a lazy item body, with the Composer and its
 * change flags passed in directly. Its fields are fixed when it is built, so a redraw depends only
 * on those flags.
 */
package app.items

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.compose.util.content
import app.cycle.model.UserTask
import java.time.LocalDate

/**
 * The symptoms list's header item: the day's task, its title and detail; a tap hands the task on to
 * [onClick].
 */
class SymptomsLazyColumnItem(
    val kind: Int,
    val task: UserTask,
    val date: LocalDate,
    val onClick: (Any?) -> Unit,
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        // The previous output is kept only when the flags give 0x10 in the 0x11 bits and the
        // composer allows skipping.
        if ((changed and 0x11) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            composer.content {
                // The whole column is the tap target, and onClick receives the task object itself.
                Column(Modifier.fillMaxWidth().clickable { onClick(task) }) {
                    Text(stringResource(task.getTitleResId()), style = MaterialTheme.typography.titleMedium)
                    Text(stringResource(task.getDetailResId()))
                }
            }
        }
    }
}
