/*
 * Sends the stories engine its init call. The current config is encoded as a JSON object and
 * extended with the entry source, music volume, bar heights, feature name and vertical dragging
 * turned off. It is then sent as one string over the plugin's method channel.
 */
package app.highlight

import android.media.AudioManager
import androidx.compose.runtime.State
import app.highlights.HighlightsConfig
import app.highlights.HighlightsPlugin
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.jsonObject
import logcat.logcat

internal class InitFeatureAnalytics(
    private val configStore: State<HighlightsViewState>,
    private val feature: HighlightsPlugin,
    private val highlight: DataSource?,
    private val statusBarHeight: Int,
    private val navigationBarHeight: Int,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // If there is no config yet, nothing is sent.
        val config = configStore.value.config ?: return
        // A null highlight gets the same default source as DailyHighlight.
        val elementSource: String = highlight?.elementSource ?: "preview_card_click"
        feature.logcat { "initFeature $config" }
        val volumeState = feature.audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
        // A mutable copy, so extra keys can be added; a config field with one of these names would
        // be overwritten.
        val initConfig = Json.encodeToJsonElement(HighlightsConfig.serializer(), config).jsonObject.toMutableMap()
        initConfig["openedFrom"] = JsonPrimitive(elementSource)
        initConfig["volumeState"] = JsonPrimitive(volumeState)
        initConfig["statusBarHeight"] = JsonPrimitive(statusBarHeight)
        initConfig["feature"] = JsonPrimitive("highlights")
        initConfig["navigationBarHeight"] = JsonPrimitive(navigationBarHeight)
        initConfig["verticalDraggingEnabled"] = JsonPrimitive(false)
        feature.channel.invokeMethod("init", Json.encodeToString(JsonObject.serializer(), JsonObject(initConfig)))
    }
}
