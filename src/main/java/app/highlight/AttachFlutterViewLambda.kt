/*
 * Supplies two Compose callbacks around the highlights plugin. One builds a FlutterView on a
 * surface view and stores it and a new PlatformPlugin on the plugin. It then attaches the engine
 * to the activity and the view to the engine, and adds the plugin's lifecycle observer. The other
 * callback calls the plugin's detach when the effect is disposed.
 */
package app.highlight

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import app.highlights.HighlightsPlugin
import io.flutter.embedding.android.FlutterSurfaceView
import io.flutter.embedding.android.FlutterView
import io.flutter.plugin.platform.PlatformPlugin

internal class DisposeFlutterViewEffect(
    private val feature: HighlightsPlugin,
) : (DisposableEffectScope) -> DisposableEffectResult {

    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult =
        scope.onDispose { feature.detach() }
}

internal class AttachFlutterViewLambda(
    private val feature: HighlightsPlugin,
) : (Context) -> FlutterView {

    override fun invoke(context: Context): FlutterView {
        val flutterView = FlutterView(context, FlutterSurfaceView(context))
        feature.flutterView = flutterView
        val engine = feature.engine
        val activity = feature.activity
        // The plugin also serves as this PlatformPlugin's delegate.
        feature.platformView = PlatformPlugin(activity, engine.platformChannel, feature)
        engine.activityControlSurface.attachToActivity(feature, activity.lifecycle)
        flutterView.attachToFlutterEngine(engine)
        activity.lifecycle.addObserver(feature.lifecycleObserver)
        return flutterView
    }
}
