package app.ui.text

import androidx.compose.ui.unit.TextUnit

/** The font size of a text that shrinks to fit its line (StateSetterLambda kinds 13 and 14). */
data class AutoSizeTextStyle(val fontSize: TextUnit) {
    fun withFontSize(fontSize: TextUnit) = copy(fontSize = fontSize)
}
