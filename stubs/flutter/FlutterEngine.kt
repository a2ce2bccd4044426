// Stand-in for Flutter's FlutterEngine and FlutterEngineGroup, which no registry serves. Nothing
// is rendered and no Dart code runs; the engine holds the channels the app uses and the activity
// attached to it.
package io.flutter.embedding.engine

import android.app.Activity
import android.content.Context
import androidx.lifecycle.Lifecycle
import io.flutter.embedding.android.ExclusiveAppComponent
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.activity.ActivityControlSurface
import io.flutter.embedding.engine.plugins.lifecycle.HiddenLifecycleReference
import io.flutter.embedding.engine.systemchannels.NavigationChannel
import io.flutter.embedding.engine.systemchannels.PlatformChannel

class FlutterEngine(context: Context) {
    val dartExecutor = DartExecutor()
    val platformChannel = PlatformChannel(dartExecutor)
    val navigationChannel = NavigationChannel(dartExecutor)

    private val activitySurface = object : ActivityControlSurface {
        var exclusiveActivity: ExclusiveAppComponent<Activity>? = null
        var lifecycle: HiddenLifecycleReference? = null

        override fun attachToActivity(exclusiveActivity: ExclusiveAppComponent<Activity>, lifecycle: Lifecycle) {
            // Only one activity at a time: an earlier one is told to let go of the engine first.
            this.exclusiveActivity?.takeIf { it !== exclusiveActivity }?.detachFromFlutterEngine()
            this.exclusiveActivity = exclusiveActivity
            this.lifecycle = HiddenLifecycleReference(lifecycle)
        }

        override fun detachFromActivity() {
            exclusiveActivity = null
            lifecycle = null
        }
    }

    val activityControlSurface: ActivityControlSurface get() = activitySurface

    fun destroy() {
        activitySurface.detachFromActivity()
        platformChannel.setPlatformMessageHandler(null)
        dartExecutor.onDetachedFromJNI()
    }
}

class FlutterEngineGroup(context: Context) {
    fun createAndRunEngine(context: Context, dartEntrypoint: DartExecutor.DartEntrypoint): FlutterEngine =
        FlutterEngine(context).also { it.dartExecutor.executeDartEntrypoint(dartEntrypoint) }
}
