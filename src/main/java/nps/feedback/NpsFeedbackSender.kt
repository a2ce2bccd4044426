/*
 * Builds one NPS request from app data and a QuareRia, then posts it through a lazily created API
 * and swallows any exception.
 */
package nps.feedback

import nps.NpsRequestFactory

import quareria.AppData
import quareria.QuareRia

import okhttp3.OkHttpClient

import kotlin.collections.listOf

class NpsFeedbackSender(
    private val appData: AppData,
    val isEnabled: Boolean,
    val storage: OkHttpClient?,
) {

    /**
     * The API is built on first use, so the factory runs only when feedback is actually sent.
     */
    private val apiLazy: Lazy<NpsFeedbackApi> = lazy {
        NpsApiFactory.createApi<NpsFeedbackApi>(
            isEnabled = isEnabled,
            storage = storage,
        )
    }

    suspend fun sendFeedback(data: QuareRia) {
        try {
            val request = NpsRequestFactory.buildNpsRequest(
                appData = appData,
                quareRia = data,
            )
            // A null user token is sent as an empty header, and the list always holds a single
            // request.
            apiLazy.value.submitFeedback(
                userToken = data.userToken.orEmpty(),
                version = "9",
                xApiKey = appData.xApiKey,
                feedbacks = listOf(
                    request,
                ),
            )
        } catch (e: Exception) {
            // Failures are only printed, so callers never see an error and cannot retry.
            e.printStackTrace()
        }
    }
}
