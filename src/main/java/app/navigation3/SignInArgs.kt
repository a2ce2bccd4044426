/*
 * Holds an optional starting e-mail and the fromSignUp flag passed to the sign-in screen.
 */
package app.navigation3

data class SignInArgs(
    val initialEmail: String?,
    val fromSignUp: Boolean,
) {
    override fun toString(): String = "NavArgs(initialEmail=$initialEmail, fromSignUp=$fromSignUp)"
}
