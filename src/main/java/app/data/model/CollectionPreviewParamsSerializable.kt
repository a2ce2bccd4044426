/*
 * Holds a collection's preview settings for kotlinx.serialization; @SerialName maps snake_case
 * JSON keys onto the properties, while title keeps its own name.
 */
package app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * This serial name stays fixed when the class is moved or renamed; imageUrl is the only property
 * that may be null.
 */
@Serializable
@SerialName("tech.torravel.mia.data.database.model.CollectionPreviewParamsSerializable")
class CollectionPreviewParamsSerializable(
    val title: String,

    @SerialName("preview_title")
    val previewTitle: String,

    @SerialName("preview_text_color")
    val previewTextColor: String,

    @SerialName("preview_image_url")
    val previewImageUrl: String,

    @SerialName("image_url")
    val imageUrl: String?,

    @SerialName("is_paid")
    val isPaid: Boolean,
)
