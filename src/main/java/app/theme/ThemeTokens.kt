package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

/** Colours of the course overview: the play button and the three info tiles. */
object ThemeTokens {
    val playButtonBase = AppColors.buttonPrimary
    val durationTile = Color(0xFFFCE4EC)
    val lessonsTile = Color(0xFFEDE7F6)
    val pdfGuidesTile = Color(0xFFE3F2FD)
    val ratingStar = Color(0xFFFFB300)
    val reviewMeta = AppColors.TextSecondary
}

/** Colours of titles and filter chips. */
object Palette {
    val titleText = AppColors.textPrimary
    val selectedChip = AppColors.buttonSecondary
    val unselectedChip = AppColors.itemBackground
}

val CardShape = RoundedCornerShape(12.dp)
val TitleTextColor = AppColors.textPrimary
val TagBackground = AppColors.itemBackground
val ButtonBackground = AppColors.buttonSecondary
val ScreenBackground = AppColors.screenBackground

/** The colour a text in [style] is drawn in. */
fun textColorOf(style: TextStyle): Color = style.color

/** The colour of a placeholder shown in a field whose text uses [style]: the text colour, faded. */
fun placeholderColor(style: TextStyle): Color = style.color.copy(alpha = 0.5f)
