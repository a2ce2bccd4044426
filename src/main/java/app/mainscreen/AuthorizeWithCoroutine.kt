package app.mainscreen

import app.signin2.AuthBase

suspend fun authorize(viewModel: MainScreenViewModel,action: MainScreenAction): AuthBase {
    // Precondition: action must be AuthorizeWith, or this cast throws ClassCastException.
    val authAction = action as AuthorizeWith
    return viewModel.authManager.authenticate(authAction.provider, authAction.activity)
}
