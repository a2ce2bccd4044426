package app.highlights

import android.content.Context
import android.media.AudioManager
import com.google.firebase.messaging.q_2
import d.t_2
import app.bootstrap.DependencyResolver
import handler.ChannelCallHandler
import observer.ActivityLifecycleObserver
import tech.torravel.mia.presentation.MainActivity
import ya.p_2

/**
 * Connects the highlights screen of a Flutter engine to the activity through the
 * "com.magicfit.cyvinia/highlightsChannel" method channel.
 */
class HighlightsPlugin(val engine: ra.c_2, activity: MainActivity) :
    qa.b_2, io.flutter.plugin.platform.e_2 {
    val activity: t_2 = activity

    var flutterView: qa.k_2? = null

    var platformView: io.flutter.plugin.platform.f_2? = null

    var onAttach: Function1<*, *>? = null

    var onViewAttached: Function2<*, *, *>? = null

    var onViewDetached: Function1<*, *>? = null

    var onDetach: Function0<*>? = null

    var callback: Jb.c_2? = null

    /**
     * SYNCHRONIZED makes each dependency resolve once even if first read from several threads.
     */
    val highlightsLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(activity, null, 7))

    val channelLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED, DependencyResolver(activity, null, 8))

    val lifecycleObserver = ActivityLifecycleObserver(3, this)

    val audioManager =
        activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /** The method channel for communication with the Flutter engine. */
    val channel = q_2(
        engine.c.i as ya.f_2,
        "com.magicfit.cyvinia/highlightsChannel",
        p_2.a,
        null
    ).apply {
        // The handler is set while the property initializes, so it exists before the init block
        // starts the observer.
        l(ChannelCallHandler(14, this@HighlightsPlugin))
    }

    init {
        // Starts ObserveBridgeLambda once per plugin instance.
        X6.a_2.t3(P3.h_2.i(activity), null, null, ObserveBridgeLambda(this, null), 3)
    }

    /**
     * The order matters: log while flutterView is still set, send "clearState", release resources,
     * then clear the view.
     */
    fun detach() {
        val priority = nc.a_2.DEBUG
        val logger = nc.b_2.b
        if (logger.a(priority)) {
            logger.c(priority, "FlutterViewEngine", "${flutterView?.hashCode()} detached")
        }
        channel.f(null,
            "clearState")
        releaseViewResources()
        // Cleared only after releaseViewResources, which still calls into flutterView.
        flutterView = null
    }

    /**
     * Tolerates a null platformView or flutterView, so calling it twice does nothing more.
     */
    fun releaseViewResources() {
        activity.lifecycle.c(lifecycleObserver)
        platformView?.let {
            it.b.d = null
        }
        platformView = null

        flutterView?.a()
    }
}
