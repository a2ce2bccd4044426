// Stand-in for Flutter's Android views (FlutterView, FlutterSurfaceView, ExclusiveAppComponent),
// which no registry serves. Nothing is rendered: the view is an empty frame around a surface and
// only records the engine it is attached to.
package io.flutter.embedding.android

import android.content.Context
import android.view.SurfaceView
import android.widget.FrameLayout
import io.flutter.embedding.engine.FlutterEngine

interface ExclusiveAppComponent<T> {
    fun detachFromFlutterEngine()

    fun getAppComponent(): T
}

class FlutterSurfaceView(context: Context) : SurfaceView(context)

class FlutterView(context: Context, flutterSurfaceView: FlutterSurfaceView) : FrameLayout(context) {
    var attachedFlutterEngine: FlutterEngine? = null
        private set

    init {
        addView(flutterSurfaceView)
    }

    fun attachToFlutterEngine(flutterEngine: FlutterEngine) {
        if (attachedFlutterEngine === flutterEngine) return
        detachFromFlutterEngine()
        attachedFlutterEngine = flutterEngine
    }

    fun detachFromFlutterEngine() {
        attachedFlutterEngine = null
    }
}
