/*
 * Bundles title and image resources, image size, and the text's theme, alignment and extra-padding
 * flag.
 */
package app.paywall

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class HighlightItemDetails(
    @StringRes val titleRes: Int,
    @DrawableRes val imageRes: Int,
    val itemSize: ImageSize,
    val textTheme: Theme,
    val textAlignment: TextAlignment,
    val textAdditionalPadding: Boolean
)
