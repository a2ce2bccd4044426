/*
 * Sends Firebase Analytics events only after a licence-accepted flag is stored in private
 * SharedPreferences. If the flag is already set at construction, collection is enabled at once; if
 * not, logEvent keeps event names in an in-memory list. acceptLicence stores the flag, enables
 * collection and replays that list. The list lives only in this instance, so queued events are
 * lost if the object is dropped before acceptance.
 */
package app.analytics

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsManager(private val application: Application) {

    private val prefs: SharedPreferences = application.getSharedPreferences(
        PREFS_NAME,
        Context.MODE_PRIVATE
    )

    private var firebaseAnalytics: FirebaseAnalytics? = null
    private val pendingEvents = mutableListOf<String>()

    init {
        val isAccepted = prefs.getBoolean(LICENCE_PREF, false)
        if (isAccepted) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(application)
            firebaseAnalytics?.setAnalyticsCollectionEnabled(true)
        }
    }

    fun acceptLicence() {
        prefs.edit { putBoolean(LICENCE_PREF, true) }

        firebaseAnalytics = FirebaseAnalytics.getInstance(application)
        firebaseAnalytics?.setAnalyticsCollectionEnabled(true)

        // Events queued before the licence was accepted are sent now
        pendingEvents.forEach { logEvent(it) }
        // Replayed events go straight to Firebase because the flag is already true, and clearing
        // the list stops a second acceptLicence call from sending them again.
        pendingEvents.clear()
    }

    /** Stops Firebase collection: the GDPR screen turns it off when the user accepts. */
    fun disable() {
        firebaseAnalytics?.setAnalyticsCollectionEnabled(false)
    }

    fun logEvent(event: String) {
        if (prefs.getBoolean(LICENCE_PREF, false)) {
            firebaseAnalytics?.logEvent(event, null)
        } else {
            pendingEvents.add(event)
        }
    }

    companion object {
        private const val PREFS_NAME = "prefs_fitapps_analytics"
        private const val LICENCE_PREF = "pref_licence_accepted"
    }
}
