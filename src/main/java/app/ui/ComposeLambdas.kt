/*
 * Supplies a bottom sheet's column content as a function object that Compose calls with the column
 * scope, the composer and the change flags; kind picks the content, and only kind 7 draws
 * anything. The sign-in view state is read on every call, so the provider name follows state
 * changes. The OK button reports the close to the view model first and then launches
 * authInitCoroutine on the sheet state in the given scope.
 */
package app.ui

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.util.content
import cyvinia.menstruationtracker.fertilityapp.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import signin.SignInViewModel
import signin.SignInViewState
import signin.authInitCoroutine

/**
 * Sheet contents. Kind 7 is the sign-in screen's "no account" sheet: the social credentials found no
 * account; its button is tracked and hides the sheet.
 */
class ComposeLambdas(
    private val state: State<*>,
    private val viewModel: SignInViewModel,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
    private val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(column: ColumnScope, composer: Composer, changed: Int) {
        when (kind) {
            7 -> composer.content {
                // The cast needs state to hold a SignInViewState; when noUserForSocialCreds or its
                // provider is null, the title gets an empty provider name.
                val provider = (state.value as SignInViewState).noUserForSocialCreds?.provider
                Text(
                    stringResource(R.string.sign_in_no_account_title, provider?.name.orEmpty()),
                    style = MaterialTheme.typography.titleLarge,
                    modifier = Modifier.padding(24.dp),
                )
                Text(stringResource(R.string.sign_in_no_account_text), modifier = Modifier.padding(horizontal = 24.dp))
                // The tracking call runs at once on click, while the sheet call runs later in
                // scope, so a cancelled scope skips only the sheet call.
                Button(
                    onClick = {
                        viewModel.trackAccountNotFound("close")
                        scope.launch { authInitCoroutine(sheetState) }
                    },
                    modifier = Modifier.fillMaxWidth().padding(24.dp),
                ) { Text(stringResource(R.string.common_ok)) }
            }
        }
    }
}
