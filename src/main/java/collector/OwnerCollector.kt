package collector

import android.media.AudioManager
import app.highlights.HighlightsPlugin
import kotlinx.coroutines.flow.FlowCollector

/**
 * Collects the volume changes for the highlights plugin (kind 6, the only one the code names): each change
 * sends the music stream's volume to the stories engine under the key it got at init, "volumeState".
 */
class OwnerCollector(private val kind: Int, private val owner: HighlightsPlugin) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        owner.channel.invokeMethod("volumeState", owner.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC))
    }
}
