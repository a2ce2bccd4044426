package app.theme

import androidx.compose.ui.graphics.Color

/** Colours of the calendar's day cells and labels. */
object AppTheme {
    val menstruationColor = Color(AppColors.period)
    val fertilityColor = Color(AppColors.fertile)
    val pregnancyColor = Color(0xFF8E6BBF)
    val pregnancySelectedColor = Color(0xFF5E3F8C)
    val todayColor = AppColors.buttonPrimary
    val otherMonthColor = AppColors.Gray
    val bottomLabelColor = AppColors.TextSecondary
    val userTaskColor = Color(0xFF43A047)
}
