package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/**
 * The app's shapes, read directly by screens and widgets: rounded buttons, cards, list items and
 * sheets whose top corners are rounded.
 */
object AppShapes {
    val button = RoundedCornerShape(12.dp)
    val ButtonShape = button
    @JvmField val Button = button
    val card = RoundedCornerShape(16.dp)
    @JvmField val Card = card
    val ItemShape = RoundedCornerShape(8.dp)
    val sheet = RoundedCornerShape(topStart = 24.dp, topEnd = 24.dp)
    val bottomSheet = sheet
}
