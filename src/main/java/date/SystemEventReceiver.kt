/*
 * Serves two roles, picked by the constructor used. Kind 1 pushes today's date to the date tracker
 * on every broadcast. Kind 0 fires the callback when a broadcast names the com.google.android.gms
 * package, then unregisters itself through the Context held in the public context property. What
 * callback and context hold depends on kind, so every cast in onReceive relies on the constructor
 * having set matching values.
 */
package date

import app.date.CurrentDateObserver as AnalyticsTracker
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import calendar.DateObserver
import calendar.DateObserver as DateTracker
import services.Callback
import java.time.LocalDate

/**
 * A [BroadcastReceiver] that either notifies a [Callback] when the Google Play services package changes
 * or passes the current date on to a [DateObserver].
 */
class SystemEventReceiver
/**
 * In kind 1, callback is the DateObserver and context is the tracker, not an Android Context; in
 * kind 0, callback is the Callback and context starts null.
 */
private constructor(private val callback: Any, private val kind: Int, var context: Any?) : BroadcastReceiver()
{
    // The arguments swap places: dateTracker becomes callback and tracker is stored in context.
    constructor(tracker: AnalyticsTracker, dateTracker: DateTracker) : this(dateTracker, 1, tracker) { }
    constructor(callback: Callback) : this(callback, 0, null) { }

    override fun onReceive(context: Context, intent: Intent)
    {
        when(kind)
        {
            1 ->
            {
                // Only the tracker's debugLogging flag decides whether the action is logged; the
                // date update below happens either way.
                if ((this.context as AnalyticsTracker).debugLogging)
                {
                    Log.d("CurrentDateObserver", "Action: ${intent.action}")
                }

                (callback as DateObserver).updateDate(LocalDate.now())
            }
            else ->
            {
                // For a URI such as package:com.google.android.gms, the scheme-specific part is
                // the package name; a missing data URI gives null, which never matches.
                if ("com.google.android.gms" == intent.data?.schemeSpecificPart)
                {
                    (callback as Callback).onServicesChanged()

                    // Unregistering and clearing run under one lock so they happen together. After
                    // context is cleared, a later matching broadcast still fires the callback, but
                    // the ?. call skips unregistering.
                    synchronized(this) {
                        (this.context as Context?)?.unregisterReceiver(this)
                        this.context = null
                    }
                }
            }
        }
    }
}
