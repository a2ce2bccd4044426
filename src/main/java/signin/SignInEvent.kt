package signin

/** One-time events of the sign-in screen. */
sealed interface SignInEvent {
    data object Close : SignInEvent
    data object RecoverPassword : SignInEvent
    data object SignedIn : SignInEvent
}
