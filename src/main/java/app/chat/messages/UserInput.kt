/*
 * Wraps a MessageMeta with optional symptoms and a deletion flag, and classifies the input into a
 * string label.
 */
package app.chat.messages

import app.chat.model.ChatEventType
import app.chat.model.MessageMeta
import kotlinx.collections.immutable.ImmutableList as ContentList

data class UserInput(
    val input: MessageMeta,
    val symptoms: ContentList<*>? = null,
    @Suppress("MemberVisibilityCanBePrivate")
    val isDeleted: Boolean = false,
) {

    /**
     * The when has no else branch, so it must cover every ChatEventType, and a new type needs its
     * own label here.
     */
    fun getInputType() =
        when (input.type) {
            ChatEventType.TEXT -> "text_input"
            ChatEventType.CLICK -> "cta"
            ChatEventType.SELECT -> when {
                // The symptom-id check runs first, so id symptom_ids with multiple true still
                // yields symptoms; null metadata fails both checks and yields single_list.
                input.metadata?.id in arrayOf("symptoms_ids", "symptom_id", "symptom_ids") -> "symptoms"
                input.metadata?.multiple == true -> "multiple_list"
                else -> "single_list"
            }
            ChatEventType.ERROR -> "error"
            ChatEventType.TEXT_WITH_SUGGESTED_QUESTIONS -> "text_input"
        }

    override fun toString(): String {
        return buildString {
            append("UserInput(input=")
            append(input)
            append(", symptoms=")
            append(symptoms)
            append(", isDeleted=")
            append(isDeleted)
            append(')')
        }
    }
}
