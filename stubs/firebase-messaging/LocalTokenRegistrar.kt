// Stand-in for what Firebase Messaging cannot do here: its push token comes from Google Play services,
// and its installation id is registered with Firebase's servers by the installations SDK, which no
// registry here serves; neither can be had. This registrar hands the messaging SDK both through the
// interop interfaces that it reads them from: a random id and token, made once and kept in the app's
// preferences, so that they stay the same across starts until they are deleted.
package com.google.firebase.messaging.local

import android.content.Context
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.google.firebase.components.Dependency
import com.google.firebase.iid.internal.FirebaseInstanceIdInternal
import com.google.firebase.installations.FirebaseInstallationsApi
import com.google.firebase.installations.InstallationTokenResult
import com.google.firebase.installations.internal.FidListener
import com.google.firebase.installations.internal.FidListenerHandle
import java.util.UUID

class LocalTokenRegistrar : ComponentRegistrar {
    override fun getComponents(): List<Component<*>> = listOf(
        Component.builder(FirebaseInstanceIdInternal::class.java)
            .add(Dependency.required(Context::class.java))
            .factory { LocalToken(LocalIds(it.get(Context::class.java))) }
            .build(),
        Component.builder(FirebaseInstallationsApi::class.java)
            .add(Dependency.required(Context::class.java))
            .factory { LocalInstallation(LocalIds(it.get(Context::class.java))) }
            .build(),
    )
}

/** The id and the token, each made on its first read. */
class LocalIds(context: Context) {
    private val prefs = context.getSharedPreferences("firebase_local_ids", Context.MODE_PRIVATE)

    @Synchronized
    fun get(key: String, onNew: (String) -> Unit = {}): String =
        prefs.getString(key, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(key, it).apply()
            onNew(it)
        }

    fun delete(key: String) = prefs.edit().remove(key).apply()
}

class LocalToken(private val ids: LocalIds) : FirebaseInstanceIdInternal {
    private val listeners = mutableListOf<FirebaseInstanceIdInternal.NewTokenListener>()

    override fun getId(): String = ids.get("id")

    override fun getToken(): String = ids.get("token") { token -> listeners.forEach { it.onNewToken(token) } }

    override fun getTokenTask(): Task<String> = Tasks.forResult(token)

    override fun deleteToken(senderId: String, scope: String) = ids.delete("token")

    override fun addNewTokenListener(listener: FirebaseInstanceIdInternal.NewTokenListener) {
        listeners += listener
    }
}

class LocalInstallation(private val ids: LocalIds) : FirebaseInstallationsApi {
    override fun getId(): Task<String> = Tasks.forResult(ids.get("id"))

    override fun getToken(forceRefresh: Boolean): Task<InstallationTokenResult> {
        if (forceRefresh) ids.delete("auth")
        val now = System.currentTimeMillis()
        return Tasks.forResult(
            InstallationTokenResult.builder().setToken(ids.get("auth"))
                .setTokenCreationTimestamp(now).setTokenExpirationTimestamp(now + 3_600_000).build(),
        )
    }

    override fun delete(): Task<Void> {
        ids.delete("id")
        ids.delete("auth")
        return Tasks.forResult(null)
    }

    override fun registerFidListener(listener: FidListener): FidListenerHandle = FidListenerHandle {}
}
