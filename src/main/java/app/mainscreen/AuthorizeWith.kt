/*
 * Main screen action carrying the sign-in provider and an optional activity.
 */
package app.mainscreen

import app.signin2.AuthProvider
import androidx.activity.ComponentActivity

data class AuthorizeWith(val provider: AuthProvider, val activity: ComponentActivity?) : MainScreenAction
