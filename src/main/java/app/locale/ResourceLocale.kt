package app.locale

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.picker.rememberLocale
import java.util.Locale

/** The locale that the app's string resources are in (their locale_lang and locale_region). */
@Composable
fun resourceLocale(): Locale = rememberLocale(currentComposer)
