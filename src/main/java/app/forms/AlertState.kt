package app.forms

import androidx.annotation.StringRes
import cyvinia.menstruationtracker.fertilityapp.R

/** The alert that an account form shows over its fields, with its text. */
enum class AlertState(@StringRes val text: Int) {
    WrongCredentials(R.string.alert_wrong_credentials),
    ForgotPassword(R.string.alert_forgot_password),
    NoConnection(R.string.err_no_connection),
    WrongSignInType(R.string.alert_wrong_sign_in_type),
    SomethingWentWrong(R.string.common_err_something_went_wrong),
    TooManyRequests(R.string.alert_too_many_requests),
    ;

    companion object {
        /**
         * The alert for a failed account request: a refused password, a request sent again too soon, no connection, or
         * another answer of the server.
         */
        fun from(failure: Throwable): AlertState = when (failure) {
            is app.auth.errors.InvalidCredentialsException -> WrongCredentials
            is errors.TooManyRequestsException -> TooManyRequests
            is java.io.IOException -> NoConnection
            else -> SomethingWentWrong
        }
    }
}
