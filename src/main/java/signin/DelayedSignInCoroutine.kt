/*
 * Suspend block that waits 300 ms and then asks the stored requester to bring its content into
 * view.
 */
package signin

import androidx.compose.foundation.relocation.BringIntoViewRequester as ViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
class DelayedSignInCoroutine(
    val requester: ViewRequester,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Cancellation during this wait ends the block before bringIntoView runs.
        delay(300L)
        requester.bringIntoView()
    }
}
