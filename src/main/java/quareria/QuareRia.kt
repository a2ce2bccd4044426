/*
 * Holds the state of one rating prompt and turns it into analytics parameter maps, full or short,
 * where only fields that are set appear.
 */
package quareria

import java.time.LocalDate
import tech.torravel.npscore.models.ElementSource
import tech.torravel.npscore.models.NpsGroup

data class QuareRia(
    val latestSessionDate: LocalDate? = null,
    val currentDay: Int = -1,
    val wave: Int = -1,
    val rateUsTrigger: String? = null,
    val rating: Int? = null,
    val userToken: String? = null,
    val userEmail: String? = null,
    val elementSource: ElementSource? = null,
    val feedback: String? = null,
    val wantToChat: Boolean? = null,
    val emailRequired: Boolean? = null,
    val emailTyped: Boolean? = null,
    val debugShowtime: Boolean = false,
    val rateType: RateType? = null,
) {

    /**
     * Computed once from rating; as a body property it is left out of equals, hashCode and
     * toString, while copy recomputes it.
     */
    val npsGroup: NpsGroup? = rating?.let { NpsGroup.fromScore(it) }

    /**
     * Each absent field yields null, which filterNotNull drops, while day is always present and is
     * -1 by default. nps_group needs both rateType Nps and a rating. Example: rating 4, rateType
     * null and action "close" give only day, score and action.
     */
    fun buildParams(action: String?): Map<String, Any> {
        return listOf(
            "day" to currentDay,
            rating?.let { "score" to rating },
            if (rateType == RateType.Nps) npsGroup?.let { "nps_group" to it.key } else null,
            elementSource?.let { "element_source" to it.key },
            feedback?.let { "feedback_text" to it },
            wantToChat?.let { "chat_consent" to if (it) "yes" else "no" },
            emailTyped?.let { "email_left" to it },
            rateType?.let { "type" to it.key },
            action?.let { "action" to it },
        )
            .filterNotNull()
            .associate { it }
    }

    /**
     * Keeps just day, action, score, nps_group and type, in that order, with the same null rules.
     */
    fun buildShortParams(action: String?): Map<String, Any> {
        return listOf(
            "day" to currentDay,
            action?.let { "action" to it },
            rating?.let { "score" to rating },
            if (rateType == RateType.Nps) npsGroup?.let { "nps_group" to it.key } else null,
            rateType?.let { "type" to it.key },
        )
            .filterNotNull()
            .associate { it }
    }
}
