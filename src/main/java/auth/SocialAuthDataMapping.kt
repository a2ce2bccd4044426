package auth

import app.auth.model.SocialAuthData
import app.signin2.Success

/** The credentials of a successful provider sign-in, as the backend's social sign-in takes them. */
fun Success.toSocialAuthData(): SocialAuthData = SocialAuthData(provider, token, name)
