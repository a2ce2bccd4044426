/*
 * Holds the mandatory email argument; toString prints it as NavArgs(email=...).
 */
package app.navigation3

data class PasswordInputNavArgs(
    val email: String
) {
    override fun toString(): String = "NavArgs(email=$email)"
}
