package app.mainscreen

import app.signin2.AuthProvider
import j.l_2

/**
 * activity may be null and is passed as is to authenticate.
 */
data class AuthorizeWith(val provider: AuthProvider, val activity: l_2?) : MainScreenAction
