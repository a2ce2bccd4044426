/*
 * Holds the arguments for ProfileScreen and renders it when asked, passing the modifier, state,
 * loading flag and all four callbacks through unchanged.
 */
package app.flow3

import profile.ProfileViewState
import androidx.compose.ui.Modifier as ComposeModifier
import app.ui.ProfileScreen
import androidx.compose.runtime.Composable

internal class SignInScreenLambda(
    private val modifier: ComposeModifier,
    private val state: ProfileViewState,
    private val isLoading: Boolean,
    private val onSubmit: (String) -> Unit,
    private val onBack: () -> Unit,
    private val onCancel: () -> Unit,
    private val onSignUp: () -> Unit,
) {
    /**
     * Must be called from composition, because ProfileScreen is composable.
     */
    @Composable
    fun renderContent() {
        ProfileScreen(
            modifier = modifier,
            state = state,
            isLoading = isLoading,
            onSubmit = onSubmit,
            onBack = onBack,
            onCancel = onCancel,
            onSignUp = onSignUp,
        )
    }
}
