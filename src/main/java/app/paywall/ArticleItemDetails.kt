/*
 * Groups a title string resource, an image drawable resource and an image size.
 */
package app.paywall

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ArticleItemDetails(
    @StringRes val titleRes: Int,
    @DrawableRes val imageRes: Int,
    val itemSize: ImageSize
)
