/*
 * Holds two small function objects: one adds no-cache and keep-alive headers to a request, the
 * other returns a topic's key text.
 */
package app.network

import app.chat.model.ConversationTopic
import io.ktor.http.HeadersBuilder

object ConfigLambda : (HeadersBuilder) -> Unit {

    override fun invoke(payload: HeadersBuilder) {
        // FlowApiConfig.streamChat applies these through headers(ConfigLambda).
        payload.append("Cache-Control", "no-cache")
        payload.append("Connection", "keep-alive")
    }

    object KEY_GETTER : (ConversationTopic) -> String {
        override fun invoke(topic: ConversationTopic): String {
            return topic.keyText
        }

    }
}
