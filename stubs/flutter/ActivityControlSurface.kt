// Stand-in for Flutter's ActivityControlSurface, which no registry serves: the engine attaches
// one activity at a time through it (see FlutterEngine.kt).
package io.flutter.embedding.engine.plugins.activity

import android.app.Activity
import androidx.lifecycle.Lifecycle
import io.flutter.embedding.android.ExclusiveAppComponent

interface ActivityControlSurface {
    fun attachToActivity(exclusiveActivity: ExclusiveAppComponent<Activity>, lifecycle: Lifecycle)

    fun detachFromActivity()
}
