package app.forms

/** The alert that an account form shows over its fields. */
enum class AlertState {
    WrongCredentials,
    ForgotPassword,
    NoConnection,
    WrongSignInType,
    SomethingWentWrong,
}
