/*
 * Runs in the plugin's activity lifecycle scope. It builds a callbackFlow whose producer is handed
 * to the volume receiver registration on the activity, then collects that flow with an
 * OwnerCollector bound to the plugin.
 */
package app.highlights

import collector.OwnerCollector
import broadcast.registerVolumeReceiver as VolumeReceiverRegistrar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.callbackFlow

class ObserveBridgeLambda(val owner: HighlightsPlugin) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val activity = owner.activity
        val volumeFlow = callbackFlow { VolumeReceiverRegistrar(activity, this) }
        val collector = OwnerCollector(6, owner)
        // Suspends for as long as the collection runs.
        volumeFlow.collect(collector)
    }
}
