package auth

import app.auth.model.SocialAuthData
import app.signin2.AuthBase
import app.signin2.AuthProvider
import app.signin2.Failure
import app.signin2.Success
import kotlin.coroutines.cancellation.CancellationException

/** The credentials of a successful provider sign-in, as the backend's social sign-in takes them. */
fun Success.toSocialAuthData(): SocialAuthData = SocialAuthData(provider, token, name)

/**
 * A provider's answer to [signIn] as a sign-in outcome: its sign-in data is a [Success] (Google's
 * provider answers with the account's ID token alone), a thrown error a [Failure].
 */
suspend fun signInResult(provider: AuthProvider, signIn: suspend () -> Any?): AuthBase = try {
    when (val result = signIn()) {
        is SocialAuthData -> Success(result.provider, result.token, result.name)
        is String -> Success(provider, result, null)
        else -> result as AuthBase
    }
} catch (e: CancellationException) {
    throw e
} catch (e: Exception) {
    Failure(e)
}
