// Stand-in for Flutter's system channels (io.flutter.embedding.engine.systemchannels), which no
// registry serves: the navigation channel sends route messages, the platform channel hands
// "pop the navigator" to the handler the PlatformPlugin sets.
package io.flutter.embedding.engine.systemchannels

import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.plugin.common.MethodChannel

class NavigationChannel(dartExecutor: DartExecutor) {
    @JvmField
    val channel = MethodChannel(dartExecutor, "flutter/navigation")

    fun popRoute() = channel.invokeMethod("popRoute", null)
}

class PlatformChannel(dartExecutor: DartExecutor) {
    interface PlatformMessageHandler {
        fun popSystemNavigator()
    }

    @JvmField
    val channel = MethodChannel(dartExecutor, "flutter/platform")

    private var platformMessageHandler: PlatformMessageHandler? = null

    init {
        channel.setMethodCallHandler { call, result ->
            val handler = platformMessageHandler
            if (call.method == "SystemNavigator.pop" && handler != null) {
                handler.popSystemNavigator()
                result.success(null)
            } else {
                result.notImplemented()
            }
        }
    }

    fun setPlatformMessageHandler(platformMessageHandler: PlatformMessageHandler?) {
        this.platformMessageHandler = platformMessageHandler
    }
}
