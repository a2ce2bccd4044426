/*
 * Wraps the given composable content in a Material theme built from the app's colour tokens on a
 * light scheme, with the typography from TextStyleTokens.
 */
package app.main

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import app.theme.AppColors
import app.theme.TextStyleTokens

/**
 * Created once at file load and shared by every AppTheme call. Any role not set here keeps
 * lightColorScheme's default.
 */
private val appColorScheme = lightColorScheme(
    primary = AppColors.buttonPrimary,
    onPrimary = AppColors.buttonTextColor,
    secondary = AppColors.buttonSecondaryContent,
    onSecondary = Color.White,
    tertiary = AppColors.Placebo,
    background = AppColors.screenBackground,
    onBackground = AppColors.textPrimary,
    surface = AppColors.Background,
    onSurface = AppColors.textPrimary,
    surfaceVariant = AppColors.itemBackground,
    onSurfaceVariant = AppColors.TextSecondary,
    error = AppColors.iconError,
)

/** The app's Material theme: its colours and the typography of [TextStyleTokens]. */
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // Children read these colours and text styles through MaterialTheme.
    MaterialTheme(colorScheme = appColorScheme, typography = TextStyleTokens.typography, content = content)
}
