/*
 * Builds a no-argument click callback for the deletion sheet buttons. Depending on clickType, it
 * logs an analytics event at once and then launches a coroutine in the given scope that hides or
 * shows the sheet state. The logging runs synchronously, before the sheet call starts.
 */
package app.deleteaccount

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState as L1_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Lambda to handle clicks on the deletion sheet buttons
 */
@OptIn(ExperimentalMaterial3Api::class)
class DeletionClickHandler(
    private val viewModel: DeleteAccountViewModel,
    private val coroutineScope: CoroutineScope,
    private val repository: L1_2,
    // 0 handles the cancel button, any other value the delete button
    private val clickType: Int
) : Function0<Unit> {

    override fun invoke() {
        when (clickType) {
            0 -> {
                viewModel.trackAction("cancel")
                coroutineScope.launch { CancelDeletionJob(repository)() }
            }
            else -> {
                // The delete branch logs under a different event name than trackAction uses, so it
                // calls the analytics manager directly with the same action key.
                viewModel.analyticsManager.trackEvent(
                    "data_deletion__any__click",
                    mapOf("action" to "delete_account")
                )
                coroutineScope.launch { ConfirmDeletionJob(repository)() }
            }
        }
    }
}
