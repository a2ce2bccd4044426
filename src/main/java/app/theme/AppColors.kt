package app.theme

import androidx.compose.ui.graphics.Color

/**
 * The app's fixed colours, read directly by screens and widgets. Members typed Long hold a colour
 * as the compiled code passes it: [period], [fertile], [ovulation] and [neutral] as ARGB for
 * `Color(Long)`, [C1] and [selectedTile] as the packed value of a [Color].
 */
object AppColors {
    val textPrimary = Color(0xFF1F1B24)
    val TextSecondary = Color(0xFF6B6570)
    val secondaryText = TextSecondary
    val caption = TextSecondary
    val subtitleColor = TextSecondary
    val weekdayText = Color(0xFF8A8490)
    /** The dot before a note (a medical note's marker). */
    val dotColor = Color(0xFF8A8490)
    val unselectedText = Color(0xFF8A8490)
    val Placeholder = Color(0xFF9E9AA3)
    @get:JvmName("placeholderColor")
    val placeholder = Placeholder
    val Gray = Color(0xFFBDB8C2)

    val Background = Color(0xFFFFFFFF)
    val screenBackground = Color(0xFFFAF7FB)
    val sheetBackground = Color(0xFFFFFFFF)
    val itemBackground = Color(0xFFF2EEF4)
    val ChatItemBackground = Color(0xFFF2EEF4)
    val TipBackground = Color(0xFF3D2A5C)
    val f2 = Color(0xFFF2F2F2)
    val i2 = Color(0xFFFFFFFF)
    val e1 = Color(0xFFD6336C)
    val Overlay = Color(0xFF000000)
    @get:JvmName("overlayColor")
    val overlay = Color(0x66000000)

    val buttonPrimary = Color(0xFFD6336C)
    val buttonTextColor = Color(0xFFFFFFFF)
    val ButtonContent = buttonTextColor
    val buttonSecondary = Color(0xFFF7D6E2)
    val buttonSecondaryContent = Color(0xFF8C1D45)
    val SignOutText = Color(0xFFC62828)
    val deleteAction = Color(0xFFC62828)

    val iconTint = Color(0xFF1F1B24)
    val iconError = Color(0xFFC62828)
    val iconBackground = Color(0xFFF2EEF4)
    val iconBorder = Color(0xFFDCD6E0)
    val unselectedBorder = Color(0xFFDCD6E0)
    val dragHandleColor = Color(0xFFC9C3CE)
    val PlayBadge = Color(0xFFFFFFFF)

    val Pill = Color(0xFFD6336C)
    val Placebo = Color(0xFF7E57C2)
    val NoPill = Color(0xFFE0DCE3)

    const val period: Long = 0xFFE53958
    const val fertile: Long = 0xFF3FA7D6
    const val ovulation: Long = 0xFF1E88A8
    const val neutral: Long = 0xFF9E9AA3

    @JvmField
    val C1: Long = Color(0xFF1F1B24).value.toLong()

    @JvmField
    val selectedTile: Long = Color(0xFFF7D6E2).value.toLong()
}
