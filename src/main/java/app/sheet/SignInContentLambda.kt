package app.sheet

import androidx.appcompat.app.AppCompatActivity as ActivityHost
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.auth2.AuthenticatorRouter
import app.compose.util.InputFieldScreen
import app.compose.util.content
import app.signin2.AuthProvider
import app.util3.AppHelpers
import cyvinia.menstruationtracker.fertilityapp.R
import signin.AnimatedContentTransform
import signin.EnabledGateLambda
import signin.InputChangeHandler
import signin.SignInButtonContent
import signin.SignInIconLambda
import signin.SignInSuspendLambda
import signin.SignInViewModel
import signin.SignInViewState
import signin.SocialSignInFlowLambda
import signin.SocialSignInSuspend
import signin.ViewModelAction

/**
 * The sign-in screen under its "no account" sheet: e-mail and password (after three wrong passwords the
 * alert offers the reset), and, with [showSocial] and an activity to sign in from, each social sign-in.
 */
class SignInContentLambda(
    private val viewModel: SignInViewModel,
    private val isLoading: Boolean,
    private val showSocial: Boolean,
    private val contentState: State<*>,
    private val modifier: Modifier,
    private val onAuth: ActivityHost?,
    private val authAction: AuthenticatorRouter,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) = composer.content {
        val state = contentState.value as SignInViewState
        Column(modifier.fillMaxSize().padding(16.dp)) {
            IconButton(onClick = ViewModelAction(3, viewModel)) { SignInIconLambda.CloseIcon(currentComposer, 0) }
            Text(stringResource(R.string.ob_sign_in_title), style = MaterialTheme.typography.headlineSmall)
            // While the sign-in runs, the form gives way to the spinner in a 200 dp high box.
            AnimatedContent(isLoading, transitionSpec = AnimatedContentTransform.fadeSlideTransform) { loading ->
                if (loading) {
                    Box(Modifier.fillMaxWidth().height(200.dp), contentAlignment = Alignment.Center) {
                        SignInIconLambda.LoadingIndicator(currentComposer, 0)
                    }
                } else Column {
                    InputFieldScreen(state.emailInput, InputChangeHandler(0, viewModel), currentComposer, 0)
                    AppHelpers.PasswordField(state.passwordInput, InputChangeHandler(1, viewModel), currentComposer, 0)
                    state.displayAlert?.let {
                        Text(stringResource(it.text), color = MaterialTheme.colorScheme.error, modifier = Modifier.padding(top = 16.dp))
                    }
                    Button(
                        onClick = EnabledGateLambda(state, { viewModel.launchWithLoading(showLoading = true) { SignInSuspendLambda(viewModel)() } }, 0),
                        enabled = state.canSubmit,
                    ) { SignInButtonContent(this, currentComposer, 0) }
                    TextButton(onClick = ViewModelAction(2, viewModel)) { Text(stringResource(R.string.sign_in_forgot_password)) }
                    if (showSocial && onAuth != null) {
                        for ((provider, label) in listOf(AuthProvider.Google to R.string.ob_sign_up_google, AuthProvider.Apple to R.string.ob_sign_up_apple)) {
                            OutlinedButton(
                                onClick = EnabledGateLambda(state, {
                                    viewModel.launchWithLoading(showLoading = true) {
                                        SocialSignInFlowLambda(provider, viewModel) { SocialSignInSuspend(authAction, provider, onAuth)() }()
                                    }
                                }, 1),
                                modifier = Modifier.fillMaxWidth(),
                            ) { Text(stringResource(label)) }
                        }
                    }
                }
            }
        }
    }
}
