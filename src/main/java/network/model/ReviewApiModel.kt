package network.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** date is a day (yyyy-MM-dd). */
@Serializable
data class ReviewApiModel(
    val id: String,
    val rating: Int,
    @SerialName("review_text") val reviewText: String,
    @SerialName("reviewer_name") val reviewerName: String,
    val date: String,
)
