package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle as P_2
import androidx.compose.ui.text.font.FontFamily as c_2
import androidx.compose.ui.text.font.FontWeight as m_2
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
    val fontFamily: c_2 = c_2.Default

    private fun style(base: P_2, fontSize: TextUnit = TextUnit.Unspecified, lineHeight: TextUnit = TextUnit.Unspecified,
                      weight: m_2? = null, letterSpacing: TextUnit = TextUnit.Unspecified, color: Color = Color.Unspecified) =
        base.merge(P_2(color = color, fontSize = fontSize, fontWeight = weight, fontFamily = fontFamily,
            letterSpacing = letterSpacing, lineHeight = lineHeight))

    // The material3 defaults, whose styles are the base tokens below.
    private val C_2 = Typography()

    // Fifteen text styles, each derived from a base token style with the app font family.
    @JvmField
    val typography: Typography =
        Typography(
            style(C_2.displayLarge),
            style(C_2.displayMedium),
            style(C_2.displaySmall, 36.sp, 40.sp, m_2.SemiBold),
            style(C_2.headlineLarge),
            style(C_2.headlineMedium, 30.sp, 38.sp, m_2.Bold),
            style(C_2.headlineSmall, 28.sp, 33.sp, m_2.SemiBold),
            style(C_2.titleLarge, 22.sp, 28.sp, m_2.Bold),
            style(C_2.titleMedium, 16.sp, 21.sp, m_2.Normal),
            style(C_2.titleSmall, 15.sp, 22.sp, m_2.Medium, color = Color(AppColors.C1.toULong())),
            style(C_2.bodyLarge, 18.sp, 26.sp, m_2.Normal),
            style(C_2.bodyMedium, 16.sp, 24.sp),
            style(C_2.bodySmall, 14.sp, 20.sp, m_2.Normal, 0.25.sp),
            style(C_2.labelLarge, 16.sp, 22.sp, m_2.Medium),
            style(C_2.labelMedium),
            style(C_2.labelSmall, 10.sp, 11.sp, m_2.Medium, 0.07.sp))

    // Fallback text style built with the app font family.
    @JvmStatic
    fun baseStyle(): P_2 {
        // Same weight as the typography entry that uses m_2.Medium (labelLarge).
        val weight = m_2.Medium
        val fontSize = 12.sp
        val lineHeight = 18.sp
        // Size 12 with line height 18 gives a 1.5 ratio; a new style is built on each call.
        return P_2(fontSize = fontSize, fontWeight = weight, fontFamily = fontFamily, lineHeight = lineHeight)
    }
}
