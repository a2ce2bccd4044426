/*
 * Bundles the start state for a highlights story view (story ids, start page and story indices,
 * user goal, symptoms, locale, API credentials and cycle info) into one value that
 * kotlinx.serialization can encode and decode.
 */
package app.highlights

import kotlinx.serialization.Required
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.UUID

@Serializable
@SerialName("tech.torravel.mia.flutter.HighlightsConfig")
data class HighlightsConfig(
    val highlightIds: List<String>,
    val startPageIndex: Int,
    val startStoryIndex: Int,
    val mainUserGoal: String,
    val loggedSymptoms: List<Int>,
    val deviceLocale: String,
    @SerialName("userUuid")
    val userUUID: String,
    val xApiKey: String,
    val baseUrl: String,
    val environment: String,
    val authToken: String,
    @Required
    val debug: Boolean = false,
    @Required
    val clientVersion: String = "1.26.0",
    val todayCycleInfo: CycleInfo?,
    val tomorrowCycleInfo: CycleInfo?,
    val configId: String = UUID.randomUUID().toString(),
)
