package app.flow3

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * Sign-out button slots. Each companion entry is its own instance.
 */
private class SignOutButtonContent {
    @Composable
    fun RowScope.TextButtonContent() {
        Text(text = stringResource(R.string.profile_btn_sign_out), color = AppColors.SignOutText)
    }

    @Composable
    fun RowScope.ButtonContent() {
        Text(text = stringResource(R.string.profile_btn_sign_out))
    }

    @Composable
    fun ContentSlot(visible: Boolean) {
        // Remembered outside the if, so it survives when visible toggles.
        val interactionSource = remember { MutableInteractionSource() }
        // Nothing is drawn while not visible, so the button gets clicks normally.
        if (visible) {
            // Затемняющий слой, перехватывающий нажатия, пока идёт загрузка
            Box(
                contentAlignment = Alignment.Center,
                modifier = Modifier
                    .fillMaxSize()
                    .background(Color.Black.copy(alpha = 0.5f), RectangleShape)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = null,
                        onClick = NoOpAction.First
                    )
            ) {
                CircularProgressIndicator()
            }
        }
    }

    companion object {
        val TextButtonContent = SignOutButtonContent()
        val ButtonContent = SignOutButtonContent()
        val ContentSlot = SignOutButtonContent()
    }
}
