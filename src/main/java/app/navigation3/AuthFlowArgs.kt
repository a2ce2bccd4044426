/*
 * Holds the authentication mode that a screen receives as its navigation argument.
 */
package app.navigation3

import app.signin.AuthMode

data class AuthFlowArgs(val authFlowVariant: AuthMode) {
    override fun toString(): String = "NavArgs(authFlowVariant=$authFlowVariant)"
}
