package broadcast

import android.content.Context
import android.content.IntentFilter
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

/**
 * Suspends until the channel closes, so the receiver stays registered as long as the producer
 * runs.
 */
internal suspend fun registerVolumeReceiver(
    context: Context,
    channel: ProducerScope<Unit>
) {
    // Create receiver for volume changes
    val receiver = VolumeChangeReceiver(
        channel
    )
    // Create filter for volume change actions
    val filter = IntentFilter("android.media.VOLUME_CHANGED_ACTION")
    // Register the receiver
    context.registerReceiver(receiver, filter)
    // Unregister receiver when channel closes
    channel.awaitClose {
        context.unregisterReceiver(receiver)
    }
}
