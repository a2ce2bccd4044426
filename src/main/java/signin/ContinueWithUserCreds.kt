/*
 * DelayedSignInState case that carries one SocialAuthData, with value-based equality.
 */
package signin

import app.auth.model.SocialAuthData

data class ContinueWithUserCreds(
    val socialAuthData: SocialAuthData,
) : DelayedSignInState()
