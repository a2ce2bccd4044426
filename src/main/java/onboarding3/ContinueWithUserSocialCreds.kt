/*
 * Auth action carrying social sign-in credentials to continue with.
 */
package onboarding3

import app.auth.model.SocialAuthData

data class ContinueWithUserSocialCreds(
    val creds: SocialAuthData
) : AuthAction
