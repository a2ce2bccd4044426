/*
 * Navigation event that opens the in-app auth flow in the given mode.
 */
package app.navigation

import app.signin.AuthMode

data class OpenInAppAuthFlow(
    val variant: AuthMode,
) : NavigationEvent
