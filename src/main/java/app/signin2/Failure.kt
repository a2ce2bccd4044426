/*
 * Carries the Throwable behind a failed outcome as an AuthBase variant.
 */
package app.signin2

data class Failure(val error: Throwable) : AuthBase()
