/*
 * Checks the analytics input type that UserInput derives from a message's event type and metadata.
 * TEXT and TEXT_WITH_SUGGESTED_QUESTIONS give text_input, CLICK gives cta and ERROR gives error. A
 * SELECT gives symptoms, multiple_list or single_list depending on the metadata's first two
 * values.
 */
package app.chat.messages

import app.chat.model.ChatEventType
import app.chat.model.MessageMeta
import chat.model.MetadataApiModel
import org.junit.Assert.assertEquals
import org.junit.Test

class UserInputTest {
    private fun type(event: ChatEventType, metadata: MetadataApiModel? = null) =
        UserInput(MessageMeta(event, metadata)).getInputType()

    @Test
    fun theInputTypeReportedToAnalyticsFollowsTheEventAndItsSelection() {
        assertEquals("text_input", type(ChatEventType.TEXT))
        assertEquals("text_input", type(ChatEventType.TEXT_WITH_SUGGESTED_QUESTIONS))
        assertEquals("cta", type(ChatEventType.CLICK))
        assertEquals("error", type(ChatEventType.ERROR))
        // Symptom selections count as symptoms even when several may be picked.
        assertEquals("symptoms", type(ChatEventType.SELECT, MetadataApiModel("symptom_ids", true, emptyList())))
        assertEquals("multiple_list", type(ChatEventType.SELECT, MetadataApiModel("goals", true, emptyList())))
        assertEquals("single_list", type(ChatEventType.SELECT, MetadataApiModel("goals", false, emptyList())))
        // A SELECT without metadata falls to single_list.
        assertEquals("single_list", type(ChatEventType.SELECT))
    }
}
