package signin

import coroutines.delay
import relocation.ViewRequester
import relocation.ViewRequesterImpl
import app.ui.util.CoroutineScope

class DelayedSignInCoroutine(
    val requester: ViewRequester,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Waits 300 ms, then asks the requester to bring its view into view.
        delay(300L)
        (requester as ViewRequesterImpl).bringIntoView(null)
    }
}
