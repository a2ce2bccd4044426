package app.navigation2

/** What the change-email screens hand to ChangeEmailViewModel.handleAction. */
sealed class ScreenAction

/** The change-email screens' actions; the typed e-mail and password come as [EmailInputChanged], [PasswordInputChanged]. */
sealed class ChangeEmailAction : ScreenAction() {
    data object Back : ChangeEmailAction()
    data object Continue : ChangeEmailAction()
    data object Submit : ChangeEmailAction()
    data object DismissAlert : ChangeEmailAction()
    data object SheetClosed : ChangeEmailAction()
    data object SignIn : ChangeEmailAction()
    data object ResetPassword : ChangeEmailAction()
}
