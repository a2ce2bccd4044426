package app.ui

import androidx.compose.runtime.compositionLocalOf

/** Height in pixels that a screen's content fills at least; 0 where no screen provides it. */
val LocalContentHeight = compositionLocalOf { 0 }
