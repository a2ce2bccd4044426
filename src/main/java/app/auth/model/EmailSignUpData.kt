/*
 * Email and password entered to create a new email account.
 */
package app.auth.model

data class EmailSignUpData(
    val email: String,
    val password: String,
)
