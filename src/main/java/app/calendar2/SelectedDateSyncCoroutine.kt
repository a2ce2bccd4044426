/*
 * Suspending block that shows the bottom sheet when a date is selected and hides it when the
 * selection is null; the scope argument is not used.
 */
package app.calendar2

import androidx.compose.runtime.State
import androidx.compose.material.ModalBottomSheetState as FeedbackState
import java.time.LocalDate
import kotlinx.coroutines.CoroutineScope

class SelectedDateSyncCoroutine(
    val dateRepository: FeedbackState,
    val selectedDate: State<LocalDate?>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (selectedDate.value != null) {
            dateRepository.show()
        } else {
            dateRepository.hide()
        }
    }
}
