/*
 * Ties one Flutter engine's highlights method channel to an activity. The constructor opens the
 * channel with its call handler and starts a coroutine in the activity's lifecycle scope. The
 * values behind highlightsLazy and channelLazy are built on first use, and UpdateHighlightsLambda
 * reads highlightsLazy. Teardown goes through detach, which the engine also reaches through
 * detachFromFlutterEngine.
 */
package app.highlights

import android.content.Context
import android.media.AudioManager
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import io.flutter.embedding.android.ExclusiveAppComponent
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.StandardMethodCodec
import io.flutter.plugin.platform.PlatformPlugin
import kotlinx.coroutines.launch
import logcat.LogPriority
import logcat.logcat
import app.bootstrap.DependencyResolver
import handler.ChannelCallHandler
import observer.ActivityLifecycleObserver
import tech.torravel.mia.presentation.MainActivity

/**
 * Connects the highlights screen of a Flutter engine to the activity through the
 * "com.magicfit.cyvinia/highlightsChannel" method channel.
 */
class HighlightsPlugin(val engine: FlutterEngine, activity: MainActivity) :
    ExclusiveAppComponent<android.app.Activity>, PlatformPlugin.PlatformPluginDelegate {
    val activity: AppCompatActivity = activity

    var flutterView: FlutterView? = null

    var platformView: PlatformPlugin? = null

    var onAttach: Function1<*, *>? = null

    var onViewAttached: Function2<*, *, *>? = null

    var onViewDetached: Function1<*, *>? = null

    var onDetach: Function0<*>? = null

    var callback: Any? = null

    /**
     * SYNCHRONIZED lets the first reader on any thread build the value once; later reads reuse it.
     */
    val highlightsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(activity, null, 10))

    val channelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(activity, null, 8))

    val lifecycleObserver = ActivityLifecycleObserver(3, this)

    val audioManager =
        activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** The method channel for communication with the Flutter engine. */
    val channel = MethodChannel(
        engine.dartExecutor.binaryMessenger,
        "com.magicfit.cyvinia/highlightsChannel",
        StandardMethodCodec.INSTANCE,
        null
    ).apply {
        setMethodCallHandler(ChannelCallHandler(14, this@HighlightsPlugin))
    }

    init {
        // The coroutine is cancelled along with the activity's lifecycle scope, which ends the
        // volume collection run by ObserveBridgeLambda.
        activity.lifecycleScope.launch(block = ObserveBridgeLambda(this))
    }

    /**
     * Sends clearState while the channel still works, then releases resources, and only after that
     * drops flutterView, because releaseViewResources detaches the view it still references.
     */
    fun detach() {
        val priority = LogPriority.DEBUG
        logcat("FlutterViewEngine", priority) { "${flutterView?.hashCode()} detached" }
        channel.invokeMethod("clearState", null)
        releaseViewResources()
        flutterView = null
    }

    fun releaseViewResources() {
        // Removing the observer first stops lifecycle callbacks from reaching a view that is being
        // released.
        activity.lifecycle.removeObserver(lifecycleObserver)
        platformView?.let {
            it.destroy()
        }
        platformView = null

        flutterView?.detachFromFlutterEngine()
    }

    override fun detachFromFlutterEngine() = detach()

    override fun getAppComponent(): android.app.Activity = activity

    /** False lets the activity handle the back press. */
    override fun popSystemNavigator(): Boolean = false
}
