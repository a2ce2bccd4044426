/*
 * Carries the AuthMode that selects the in-app auth flow, and toString labels it NavArgs.
 */
package app.navigation3

import app.signin.AuthMode

data class InAppAuthFlowArgs(
    val authFlowVariant: AuthMode
) {
    override fun toString() = "NavArgs(authFlowVariant=$authFlowVariant)"
}
