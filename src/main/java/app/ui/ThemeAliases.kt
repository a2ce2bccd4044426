@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import androidx.compose.material3.Typography
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The theme objects under the names that code of this package's importers uses. */
typealias AppColors = app.theme.AppColors
typealias ThemeColors = app.theme.ThemeColors

/** The typography that MaterialTheme provides, which `MaterialTheme.typography` reads. */
val LocalTypography: ProvidableCompositionLocal<Typography>
    get() = androidx.compose.material3.LocalTypography

/** The screen colours that code reads as `LocalAppColors.current`: the fixed [ThemeColors]. */
val LocalAppColors = staticCompositionLocalOf { ThemeColors }
