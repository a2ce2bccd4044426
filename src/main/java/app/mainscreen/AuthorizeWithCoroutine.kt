package app.mainscreen

import androidx.appcompat.app.AppCompatActivity
import app.auth.model.SocialAuthData
import app.signin2.AuthBase
import app.signin2.Failure
import app.signin2.Success
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun authorize(viewModel: MainScreenViewModel,action: MainScreenAction): AuthBase {
    // Precondition: action must be AuthorizeWith, or this cast throws ClassCastException.
    val authAction = action as AuthorizeWith
    // A provider answers with its sign-in data or throws: signIn takes both as an AuthBase.
    return try {
        when (val result = viewModel.authManager.authenticate(authAction.provider, authAction.activity as AppCompatActivity)) {
            is SocialAuthData -> Success(result.provider, result.token, result.name)
            else -> result as AuthBase
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Failure(e)
    }
}
