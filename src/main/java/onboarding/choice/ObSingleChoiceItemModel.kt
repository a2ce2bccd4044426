/*
 * Describes one choice row: its key, its title text and optional icon and subtitle resources.
 */
package onboarding.choice

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class ObSingleChoiceItemModel(
    val key: String,
    @StringRes val titleRes: Int,
    @DrawableRes val iconRes: Int?,
    @StringRes val subtitleRes: Int?
)
