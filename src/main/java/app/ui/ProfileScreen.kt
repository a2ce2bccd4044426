package app.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.expert.ui.CloseIconContent
import app.flow3.ProfileDestinations
import app.flow3.asString
import cyvinia.menstruationtracker.fertilityapp.R
import profile.ProfileViewState

/** The name of the confirmation resend that [ProfileScreen] hands to its onSubmit, beside the rows' names. */
const val RESEND_CONFIRMATION = "resend_confirmation"

/**
 * The profile's body: the close control ([onBack]), the name, the e-mail and the action rows, whose clicks go to
 * [onSubmit] by the row's name (and the confirmation resend as [RESEND_CONFIRMATION]); the sign-out row ([onCancel],
 * which asks for its confirmation) or, for a user without an account, the sign-up row ([onSignUp]); the loading
 * overlay while [isLoading].
 */
@Composable
fun ProfileScreen(
    modifier: Modifier,
    state: ProfileViewState,
    isLoading: Boolean,
    onSubmit: (String) -> Unit,
    onBack: () -> Unit,
    onCancel: () -> Unit,
    onSignUp: () -> Unit,
) {
    Box(modifier) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            IconButton(onClick = onBack) { CloseIconContent() }
            Text(stringResource(R.string.profile_title), style = MaterialTheme.typography.headlineSmall)
            Text(state.userName.asString(), style = MaterialTheme.typography.titleMedium)
            state.userEmail?.let { Text(it) }
            state.actionList.forEach { item ->
                TextButton(onClick = { onSubmit(item.settingsItem.name) }) {
                    Text(stringResource(item.settingsItem.titleResId) + (item.valueText?.let { " · " + it.asString() } ?: ""))
                }
            }
            if (state.isConfirmationEmailResendDisplayed) {
                TextButton(onClick = { onSubmit(RESEND_CONFIRMATION) }) { Text(stringResource(R.string.confirm_email)) }
            }
            if (state.canLogOut) {
                TextButton(onClick = onCancel) { ProfileDestinations.profileRoute(this, currentComposer, 0) }
            } else if (state.actionList.isNotEmpty()) {
                TextButton(onClick = onSignUp) { Text(stringResource(R.string.ob_sign_up_title)) }
            }
        }
        ProfileDestinations.settingsRoute(isLoading, currentComposer, 0)
    }
}
