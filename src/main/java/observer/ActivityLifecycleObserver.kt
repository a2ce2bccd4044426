package observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.highlights.HighlightsPlugin

/**
 * Observes the activity that holds the highlights' Flutter view (kind 3, the only one the code names): when
 * the activity is destroyed, the plugin lets go of the view and the engine.
 */
class ActivityLifecycleObserver(private val kind: Int, private val owner: HighlightsPlugin) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) owner.detach()
    }
}
