/*
 * Event requesting password entry for the given email address.
 */
package app.navigation2

data class OpenPasswordInputScreen(
    val email: String
) : ChangeEmailEvent()
