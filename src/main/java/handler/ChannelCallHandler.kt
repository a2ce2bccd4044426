package handler

import androidx.lifecycle.lifecycleScope
import app.highlights.HighlightsPlugin
import app.highlights.UpdateHighlightsLambda
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.launch

/**
 * The handler of the highlights channel (kind 14, the only one the code names): each call of the stories
 * engine runs UpdateHighlightsLambda, the plugin's one call body, in the activity's scope; it answers the call.
 */
class ChannelCallHandler(private val kind: Int, private val owner: HighlightsPlugin) : MethodChannel.MethodCallHandler {
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        owner.activity.lifecycleScope.launch(block = UpdateHighlightsLambda(call, owner, result))
    }
}
