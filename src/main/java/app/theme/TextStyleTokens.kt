package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.TextUnit

/**
 * Every typography entry and the fallback style use fontFamily, so changing it changes all of them.
 */
object TextStyleTokens {

    /**
     * The same object passed as the font family to each style in this class.
     */
    @JvmField
    val fontFamily: FontFamily = FontFamily.Default

    private fun style(base: TextStyle, fontSize: TextUnit = TextUnit.Unspecified, lineHeight: TextUnit = TextUnit.Unspecified,
                      weight: FontWeight? = null, letterSpacing: TextUnit = TextUnit.Unspecified, color: Color = Color.Unspecified) =
        base.merge(TextStyle(color = color, fontSize = fontSize, fontWeight = weight, fontFamily = fontFamily,
            letterSpacing = letterSpacing, lineHeight = lineHeight))

    // The material3 defaults, whose styles are the base tokens below.
    private val materialDefaults = Typography()

    // Fifteen text styles, each derived from a base token style with the app font family.
    @JvmField
    val typography: Typography =
        Typography(
            style(materialDefaults.displayLarge),
            style(materialDefaults.displayMedium),
            style(materialDefaults.displaySmall, 36.sp, 40.sp, FontWeight.SemiBold),
            style(materialDefaults.headlineLarge),
            style(materialDefaults.headlineMedium, 30.sp, 38.sp, FontWeight.Bold),
            style(materialDefaults.headlineSmall, 28.sp, 33.sp, FontWeight.SemiBold),
            style(materialDefaults.titleLarge, 22.sp, 28.sp, FontWeight.Bold),
            style(materialDefaults.titleMedium, 16.sp, 21.sp, FontWeight.Normal),
            style(materialDefaults.titleSmall, 15.sp, 22.sp, FontWeight.Medium, color = Color(AppColors.C1.toULong())),
            style(materialDefaults.bodyLarge, 18.sp, 26.sp, FontWeight.Normal),
            style(materialDefaults.bodyMedium, 16.sp, 24.sp),
            style(materialDefaults.bodySmall, 14.sp, 20.sp, FontWeight.Normal, 0.25.sp),
            style(materialDefaults.labelLarge, 16.sp, 22.sp, FontWeight.Medium),
            style(materialDefaults.labelMedium),
            style(materialDefaults.labelSmall, 10.sp, 11.sp, FontWeight.Medium, 0.07.sp))

    // Fallback text style built with the app font family.
    @JvmStatic
    fun baseStyle(): TextStyle {
        // The weight of the Medium typography entries (titleSmall, labelLarge, labelSmall).
        val weight = FontWeight.Medium
        val fontSize = 12.sp
        val lineHeight = 18.sp
        // Size 12 with line height 18 gives a 1.5 ratio; a new style is built on each call.
        return TextStyle(fontSize = fontSize, fontWeight = weight, fontFamily = fontFamily, lineHeight = lineHeight)
    }
}
