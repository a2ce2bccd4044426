/*
 * Sends the device's Firebase push token to the backend's user/push-token endpoint, but only when
 * the repository's prefs request yields a non-null first value.
 */
package app.user

import kotlinx.coroutines.flow.first
import app.cycle4.SessionSyncManager
import app.network.NetworkApi
import com.google.firebase.messaging.FirebaseMessaging
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import kotlinx.coroutines.tasks.await
import network.model.PushTokenRequest
import state.ListState

/**
 * Registers the Firebase push token with the backend.
 */
class RegisterPushTokenUseCase(
    private val userRepository: SessionSyncManager) : ListState(){

    override suspend fun computeNext() {
        // first() suspends until one value arrives; a null value skips both the token fetch and
        // the POST.
        userRepository.createPrefsRequest().first()?.let {
            // await suspends until the Firebase token task completes and throws if the task fails.
            val token = FirebaseMessaging.getInstance().token.await()

            (userRepository.networkDataSource as NetworkApi).client.post("user/push-token") {
                setBody(PushTokenRequest(token))
            }
        }
    }
}
