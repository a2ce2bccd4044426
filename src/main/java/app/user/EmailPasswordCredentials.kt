/*
 * Holds an email and password pair whose toString masks the password as three asterisks.
 */
package app.user

internal data class EmailPasswordCredentials(val email: String, val password: String) :
    Marker {
    override fun toString(): String = "Email(email=$email, password=***)"
}
