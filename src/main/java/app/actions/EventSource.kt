package app.actions

import androidx.appcompat.app.AppCompatActivity as ActivityHost
import app.signin2.AuthProvider

/** A sign-in provider: its scope, and the sign-in it runs on the activity (suspends until it ends). */
interface EventSource<T> {
    suspend fun collect(activity: ActivityHost): T

    val scope: AuthProvider
}
