package app.user

import app.cycle4.SessionSyncManager
import app.network.NetworkApi
import io.ktor.client.call.body
import io.ktor.client.request.get
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonPrimitive
import state.ContextHolder

/**
 * The address of the user's web cabinet (subscription management), with a sign-in token for the
 * user, as the backend gives it (`user/cabinet-url`). Written from its callers: the profile's
 * cabinet action casts the result to a String and opens it.
 */
class SubscriptionUrlProvider(
    private val userRepository: SessionSyncManager,
) : ContextHolder() {

    override suspend fun runAsync(): Any? = getSubscriptionUrl()

    suspend fun getSubscriptionUrl(): String {
        val api = userRepository.networkDataSource as NetworkApi
        return api.client.get("user/cabinet-url").body<JsonObject>().getValue("url").jsonPrimitive.content
    }
}
