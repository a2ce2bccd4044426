package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape as e_2
import androidx.compose.ui.unit.dp

object SpacingTokens {

    /**
     * Tokens are created once at class load; cardPadding and horizontalPadding share the 16f
     * argument but remain separate fields.
     */
    @JvmField val cardPadding = e_2(16f.dp)

    @JvmField val horizontalPadding = e_2(16f.dp)

    @JvmField val headerPadding =
        e_2(topStart = 28f.dp, topEnd = 28f.dp)

    @JvmField val compactPadding =
        e_2(4f.dp, 16f.dp, 16f.dp, 16f.dp)

    @JvmField val tinySpacing =
        e_2(14)

    @JvmField val iconSize =
        e_2(32)

    @JvmField val wideInset =
        e_2(4f.dp, 24f.dp, 24f.dp, 24f.dp)

    @JvmField val insetStart =
        e_2(16f.dp, 4f.dp, 16f.dp, 16f.dp)

    @JvmField val insetEnd =
        e_2(24f.dp, 4f.dp, 24f.dp, 24f.dp)

    @JvmField val chipPadding =
        e_2(topStart = 8f.dp, topEnd = 8f.dp)

    @JvmField val smallRadius =
        e_2(8f.dp)
}
