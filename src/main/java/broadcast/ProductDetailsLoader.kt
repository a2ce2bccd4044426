package broadcast

import kotlinx.coroutines.flow.first as firstMatching
import kotlinx.coroutines.flow.MutableSharedFlow

// Suspends until the flow has at least one subscriber
internal suspend fun awaitSubscriber(
        events: MutableSharedFlow<*>
    ): Int {
        // A StateFlow, so collecting it replays the current count first.
        val subscriptionCount = events.subscriptionCount

        return subscriptionCount.firstMatching { it > 0 }
    }
