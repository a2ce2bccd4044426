/*
 * Names the colours that screens read by part, mostly as aliases of shared AppColors or AppTheme
 * values, so changing one AppColors entry changes every name mapped to it; a few parts get a fixed
 * Color instead.
 */
package app.theme

import androidx.compose.ui.graphics.Color

/**
 * Colours of single screen parts (labels, legends, cards, calendar widgets), read directly by the
 * screens. [DEFAULT_COLOR] and [HIGHLIGHT_COLOR] are ARGB values for the calendar widget styles.
 */
object ThemeColors {
    val titleColor = AppColors.textPrimary
    val darkFontColor = AppColors.textPrimary
    val textSecondary = AppColors.TextSecondary
    val secondaryText = AppColors.TextSecondary
    val placeholder = AppColors.Placeholder
    val placeholderColor = AppColors.Placeholder
    val iconTint = AppColors.iconTint
    val primary = AppColors.buttonPrimary
    val pregnancyAccent = AppTheme.pregnancyColor
    val expertRole = Color(0xFF5E3F8C)
    val cardBackground = AppColors.itemBackground
    val background = AppColors.screenBackground
    val icon = AppColors.iconTint
    val selectedBackground = AppColors.buttonSecondary
    val unselectedBackground = AppColors.itemBackground
    val skeleton = Color(0xFFE6E1EA)
    val Separator = AppColors.iconBorder
    val n2 = AppColors.buttonPrimary
    val periodLabelText = Color(0xFFFFFFFF)
    /**
     * AppColors.period, ovulation and fertile are wrapped in Color(...) here, so AppColors holds
     * them as raw ARGB numbers, not as Color values.
     */
    val periodLabelBackground = Color(AppColors.period)
    val ovulationLabelBackground = Color(AppColors.ovulation)
    val legendBarColor = Color(AppColors.fertile)
    val legendEndColor = Color(AppColors.ovulation)
    val pillDayBackground = AppColors.buttonSecondary

    const val DEFAULT_COLOR: Long = 0xFFF2EEF4
    /**
     * Being const, this needs AppColors.ovulation to be a compile-time Long; it is the same value
     * behind ovulationLabelBackground and legendEndColor.
     */
    const val HIGHLIGHT_COLOR: Long = AppColors.ovulation
}
