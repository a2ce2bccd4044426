package app.mainscreen

import androidx.appcompat.app.AppCompatActivity
import app.signin2.AuthBase
import auth.signInResult

internal suspend fun authorize(viewModel: MainScreenViewModel,action: MainScreenAction): AuthBase {
    // Precondition: action must be AuthorizeWith, or this cast throws ClassCastException.
    val authAction = action as AuthorizeWith
    // A provider answers with its sign-in data or throws: signIn takes both as an AuthBase.
    return signInResult(authAction.provider) {
        viewModel.authManager.authenticate(authAction.provider, authAction.activity as AppCompatActivity)
    }
}
