package nps.feedback

import qd.a_2
import qd.i_2
import qd.o_2

import tech.torravel.npscore.data.network.model.NpsRequest

interface NpsFeedbackApi {

    /**
     * Takes a list of entries; NpsFeedbackSender always sends a single-entry list.
     */
    @o_2("user/feedback")
    suspend fun submitFeedback(
        @i_2("token") userToken: String,
        @i_2("version") version: String,
        @i_2("x-api-key") xApiKey: String,
        @a_2 feedbacks: List<NpsRequest>,
    )
}
