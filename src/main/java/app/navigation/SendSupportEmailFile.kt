package app.navigation

import app.auth.model.UserProfile
import app.model3.ComposeEmailAction
import java.io.File

suspend fun MainViewModel.sendSupportEmailFile(email: String?) {
    // A null profile selects the non-web address; a given email overrides both.
    val userData = getUserUseCase.invoke() as UserProfile?
    val flow = eventFlow
    // Web users get a separate support address unless one was given
    val recipient = email ?: if (userData?.avatarUrl == "web")
        "support-w@mail.example"
    else "support@mail.example"
    val file = appConfigUseCase.invoke() as File
    flow.tryEmit(ComposeEmailAction(recipient, file))
}
