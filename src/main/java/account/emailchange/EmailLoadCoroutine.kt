package account.emailchange

// Helper coroutine to load email from user
suspend fun loadEmail(viewModel: EmailInputViewModel) {
    val outputState = viewModel.emailState
    // A null user or a null email both become an empty string, so the field is never null.
    val user = viewModel.getUser() as app.auth.model.UserProfile?
    outputState.value = user?.email.orEmpty()
}
