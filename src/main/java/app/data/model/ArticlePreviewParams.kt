/*
 * Holds an article's preview data for kotlinx.serialization; every property except title is
 * written under an explicit snake_case key.
 */
package app.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The class-level serial name, not the Kotlin package, is used as this class's type name in
 * polymorphic encoding.
 */
@Serializable
@SerialName(value = "tech.torravel.mia.data.database.model.ArticlePreviewParamsSerializable")
public class ArticlePreviewParams(
    public val title: String,
    @SerialName(value = "preview_title")
    public val previewTitle: String,
    @SerialName(value = "preview_text_color")
    public val previewTextColor: Int,
    @SerialName(value = "preview_image_url")
    public val previewImageUrl: String,
    @SerialName(value = "image_url")
    public val imageUrl: String?,
    @SerialName(value = "is_paid")
    public val isPaid: Boolean,
)
