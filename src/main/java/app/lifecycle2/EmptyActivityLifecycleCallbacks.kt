package app.lifecycle2

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Lifecycle callbacks that ignore start, stop, save-state and destroy events;
 * subclasses implement the remaining callbacks.
 */
abstract class EmptyActivityLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
	/**
	 * These are final, so subclasses can only implement the created, resumed and paused callbacks.
	 */
	final override fun onActivityStarted(activity: Activity) {}
	final override fun onActivityStopped(activity: Activity) {}
	final override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
	final override fun onActivityDestroyed(activity: Activity) {}

}
