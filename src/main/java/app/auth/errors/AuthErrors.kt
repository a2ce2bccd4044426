package app.auth.errors

/** The backend refused the e-mail and password of a sign-in. */
class InvalidCredentialsException : Exception()

/** The backend knows no account for the social sign-in's credentials. */
class AccountNotFoundException : Exception()
