/*
 * Holds the provider, token and optional name of a successful AuthBase outcome.
 */
package app.signin2

data class Success(val provider: AuthProvider, val token: String, val name: String?) : AuthBase()
