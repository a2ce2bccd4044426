/*
 * This file supplies the composable content for the sign-out buttons and the loading overlay, and
 * which content is drawn depends on which companion instance is invoked. invoke compares the
 * receiver with the companion entries by identity and casts its argument to match. It expects a
 * RowScope for the two button labels and a Boolean for the overlay. While the overlay is visible,
 * it dims the whole screen and consumes taps.
 */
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
import androidx.compose.runtime.Composer
import app.compose.util.content
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import app.theme.AppColors
import cyvinia.menstruationtracker.fertilityapp.R

/**
 * Sign-out button slots. Each companion entry is its own instance, and draws its own slot when invoked as a composable
 * lambda (the row scope of a button, or the overlay's visibility).
 */
internal class SignOutButtonContent : (Any?, Composer, Int) -> Unit {
    /**
     * Dispatch depends on the instance, not on the argument. Passing a Boolean to
     * TextButtonContent or ButtonContent fails the RowScope cast. Any other instance, including a
     * newly created one, takes the overlay branch.
     */
    override fun invoke(arg: Any?, composer: Composer, changed: Int) = composer.content {
        when (this) {
            TextButtonContent -> (arg as RowScope).TextButtonContent()
            ButtonContent -> (arg as RowScope).ButtonContent()
            else -> ContentSlot(arg as Boolean)
        }
    }

    @Composable
    fun RowScope.TextButtonContent() {
        // This label is tinted with the app's sign-out color, while ButtonContent keeps the Text
        // default.
        Text(text = stringResource(R.string.profile_btn_sign_out), color = AppColors.SignOutText)
    }

    @Composable
    fun RowScope.ButtonContent() {
        Text(text = stringResource(R.string.profile_btn_sign_out))
    }

    @Composable
    fun ContentSlot(visible: Boolean) {
        // Remembered before the visibility check, so the same source survives the overlay being
        // toggled.
        val interactionSource = remember { MutableInteractionSource() }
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
        @JvmField val TextButtonContent = SignOutButtonContent()
        @JvmField val ButtonContent = SignOutButtonContent()
        @JvmField val ContentSlot = SignOutButtonContent()
    }
}
