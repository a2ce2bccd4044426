/*
 * Starts the Google sign-in screen for a GoogleAuthFragment: it waits briefly for the server
 * client id, builds options asking for email and an ID token, and launches the client's intent
 * through the fragment's registered launcher.
 */
package auth

import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.coroutines.withTimeoutOrNull

internal suspend fun launchSignInIntent(fragment: GoogleAuthFragment) {
    // Waits at most one second; on timeout it just continues, and the null check below then
    // throws.
    withTimeoutOrNull(1000L) {
        awaitServerClientId(fragment)
    }

    val signInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)

    signInOptions.requestEmail()
    signInOptions.requestIdToken(
        fragment.requestIdToken
            ?: throw UninitializedPropertyAccessException(
                "lateinit property requestIdToken has not been initialized"
            )
    )

    val googleSignInClient = com.google.android.gms.auth.api.signin.GoogleSignIn.getClient(
        fragment.requireActivity(),
        signInOptions.build()
    ).apply { signOut() }

    val signInIntent = googleSignInClient.signInIntent

    fragment.signInLauncher.launch(signInIntent)
}
