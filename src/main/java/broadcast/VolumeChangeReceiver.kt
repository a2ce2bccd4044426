package broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.channels.ProducerScope

/** Passes each volume change on to the producer that registered it (a full channel drops it). */
internal class VolumeChangeReceiver(private val channel: ProducerScope<Unit>) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        channel.trySend(Unit)
    }
}
