/*
 * Declares a Retrofit endpoint that posts a list of NPS requests to user/feedback, with the token,
 * version and API key sent as headers.
 */
package nps.feedback

import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

import tech.torravel.npscore.data.network.model.NpsRequest

internal interface NpsFeedbackApi {

    /**
     * With no return value, a caller learns of a failed request only through a thrown exception.
     */
    @POST("user/feedback")
    suspend fun submitFeedback(
        @Header("token") userToken: String,
        @Header("version") version: String,
        @Header("x-api-key") xApiKey: String,
        @Body feedbacks: List<NpsRequest>,
    )
}
