// Stand-in for Firebase Analytics (com.google.firebase.analytics): the served SDK hands its work to
// Google Play services' measurement service, which no machine here has, so its app instance id never
// comes. This one keeps the app instance id (made on its first read, kept in the app's preferences)
// and the collection switch, writes the events that are logged while collection is on to the log,
// and sends nothing.
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import android.util.Log
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp
import java.util.UUID

class FirebaseAnalytics private constructor(context: Context) {
    private val prefs = context.getSharedPreferences("firebase_analytics_local", Context.MODE_PRIVATE)

    val appInstanceId: Task<String>
        get() = Tasks.forResult(
            synchronized(FirebaseAnalytics::class.java) {
                prefs.getString(INSTANCE_ID, null)
                    ?: UUID.randomUUID().toString().replace("-", "").also { prefs.edit().putString(INSTANCE_ID, it).apply() }
            },
        )

    fun setAnalyticsCollectionEnabled(enabled: Boolean) {
        prefs.edit().putBoolean(COLLECTION_ENABLED, enabled).apply()
    }

    fun logEvent(name: String, params: Bundle?) {
        if (prefs.getBoolean(COLLECTION_ENABLED, true)) Log.d("FirebaseAnalytics", "$name $params")
    }

    companion object {
        private const val INSTANCE_ID = "app_instance_id"
        private const val COLLECTION_ENABLED = "collection_enabled"

        /** The analytics of the app that [context] belongs to. */
        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = FirebaseAnalytics(context.applicationContext)
    }
}

/** The analytics of the default Firebase app. */
val Firebase.analytics: FirebaseAnalytics
    get() = FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext)
