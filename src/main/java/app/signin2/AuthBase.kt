package app.signin2

/** The outcome of a sign-in: Success, Failure, or AuthDefault when nothing came of it. */
abstract class AuthBase
