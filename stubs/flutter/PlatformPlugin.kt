// Stand-in for Flutter's PlatformPlugin, which no registry serves: it answers the engine's
// "pop the navigator" request through the delegate, else as a back press of the activity.
package io.flutter.plugin.platform

import android.app.Activity
import androidx.activity.OnBackPressedDispatcherOwner
import io.flutter.embedding.engine.systemchannels.PlatformChannel

class PlatformPlugin(
    private val activity: Activity,
    private val platformChannel: PlatformChannel,
    private val platformPluginDelegate: PlatformPluginDelegate?,
) {
    interface PlatformPluginDelegate {
        fun popSystemNavigator(): Boolean
    }

    init {
        platformChannel.setPlatformMessageHandler(object : PlatformChannel.PlatformMessageHandler {
            override fun popSystemNavigator() {
                if (platformPluginDelegate?.popSystemNavigator() == true) return
                if (activity is OnBackPressedDispatcherOwner) {
                    activity.onBackPressedDispatcher.onBackPressed()
                } else {
                    activity.finish()
                }
            }
        })
    }

    fun destroy() {
        platformChannel.setPlatformMessageHandler(null)
    }
}
