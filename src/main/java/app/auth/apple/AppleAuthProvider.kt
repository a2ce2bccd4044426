/*
 * Runs Sign in with Apple as a suspending call. collect builds an authorization URL with client
 * id, redirect URL, scopes, code response type, form_post mode and a random state, and hands it in
 * a Bundle to an AppleAuthFragment dialog. It then waits until the fragment's callback fires. A
 * successful token becomes SocialAuthData with no name, and a failed Result resumes the caller
 * with its exception. If a dialog with the same tag is already on screen, only its callback is
 * replaced and no second dialog is created.
 */
package app.auth.apple

import android.net.Uri
import android.os.Bundle
import app.actions.EventSource
import app.auth.model.SocialAuthData
import app.signin2.AuthProvider
import appleauth.AppleAuthFragment
import appleauth.AuthConfiguration
import appleauth.AuthScope
import appleauth.AuthenticationAttempt
import appleauth.ResponseType
import kotlinx.coroutines.suspendCancellableCoroutine
import androidx.appcompat.app.AppCompatActivity as ActivityHost
import java.util.UUID

class AppleAuthProvider : EventSource<SocialAuthData> {
    override val scope: AuthProvider = AuthProvider.Apple

    override suspend fun collect(activity: ActivityHost): SocialAuthData = suspendCancellableCoroutine { continuation ->
        val scopes = AuthScope.ALL.signal()
        val responseType = ResponseType.CODE.signal()
        val configuration = AuthConfiguration(CLIENT_ID, REDIRECT_URL, scopes, responseType)
        val fragmentManager = activity.supportFragmentManager
        // Result.map leaves a failure unchanged, so resumeWith makes collect throw that same
        // exception; only a success is wrapped.
        val callback: (Result<String>) -> Unit = { result ->
            continuation.resumeWith(result.map { token -> SocialAuthData(scope, token, null) })
        }

        // An auth dialog that is already shown gets the new callback instead of a second dialog
        val shown = fragmentManager.findFragmentByTag(FRAGMENT_TAG) as? AppleAuthFragment
        if (shown != null) {
            shown.callback = callback
            return@suspendCancellableCoroutine
        }

        // A new random state is made for each attempt and goes both into the URL and into
        // AuthenticationAttempt with the redirect URL.
        val state = UUID.randomUUID().toString()
        val builder = Uri.parse(AUTHORIZE_URL).buildUpon()
        builder.appendQueryParameter("client_id", CLIENT_ID)
        builder.appendQueryParameter("redirect_uri", REDIRECT_URL)
        builder.appendQueryParameter("response_type", responseType)
        builder.appendQueryParameter("scope", scopes)
        builder.appendQueryParameter("response_mode", "form_post")
        builder.appendQueryParameter("state", state)
        val url = builder.build().toString()
        val attempt = AuthenticationAttempt(url, REDIRECT_URL, state)

        val fragment = AppleAuthFragment()
        fragment.arguments = Bundle().apply { putParcelable("authenticationAttempt", attempt) }
        fragment.callback = callback
        // Showing the dialog under FRAGMENT_TAG is what lets the findFragmentByTag lookup above
        // find it on a later call.
        fragment.show(fragmentManager, FRAGMENT_TAG)
    }

    private companion object {
        const val CLIENT_ID = "YOUR_APPLE_CLIENT_ID"
        const val REDIRECT_URL = "https://app.example/apple-auth"
        const val AUTHORIZE_URL = "https://appleid.apple.com/auth/authorize"
        const val FRAGMENT_TAG = "AppleAuthFragment"
    }
}
