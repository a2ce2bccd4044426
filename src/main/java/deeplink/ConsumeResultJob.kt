package deeplink

import kotlinx.coroutines.flow.first as lastElement
import kotlinx.coroutines.flow.filterNotNull as mapToSuspend

/**
 * Use case for consuming and clearing a deep link result.
 *
 * This use case:
 * 1. Reads the result from the handler's state flow
 * 2. Optionally clears the result after reading
 *
 * @property handler The DeepLinkHandler holding the result.
 * @property clearAfterRead If true, clears the result after reading.
 */
internal class ConsumeResultJob(
    private val handler: DeepLinkHandler,
    private val clearAfterRead: Boolean,
) {
    suspend operator fun invoke(): DeepLinkOutcome? {
        return handler.result.mapToSuspend().lastElement().also {
            // Cleared only after the value is read, so this call still returns it. Later reads see
            // null until the next callback.
            if (clearAfterRead) handler.result.value = null
        }
    }
}
