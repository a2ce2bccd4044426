package app.resetpassword

/** Where the password reset leads: nowhere ([NoneDestination]) or one of the auth screens. */
abstract class Destination

/** The auth screens that the password reset leads to ([ResetPasswordDestinations]). */
abstract class BaseDestination : Destination()
