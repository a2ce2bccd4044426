package app.forms

/** The alert that an account form shows over its fields. */
enum class AlertState {
    WrongCredentials,
    ForgotPassword,
    NoConnection,
    WrongSignInType,
    SomethingWentWrong,
    TooManyRequests,
    ;

    companion object {
        /** The alert for a failed account request: a refused password, or no connection. */
        fun from(failure: Throwable): AlertState =
            if (failure is app.auth.errors.InvalidCredentialsException) WrongCredentials else NoConnection
    }
}
