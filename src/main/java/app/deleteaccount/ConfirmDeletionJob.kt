package app.deleteaccount

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as L1_2

/**
 * Runs when the delete button is clicked
 */
@OptIn(ExperimentalMaterial3Api::class)
class ConfirmDeletionJob(private val repository: L1_2) {
    /**
     * Exceptions from show() propagate to the scope that launched this job.
     */
    suspend operator fun invoke() {
        repository.show()
    }
}
