/*
 * Runs Google sign-in as a suspending call: collect adds a GoogleAuthFragment to the activity and
 * suspends until the continuation, handed to the collector bound to that fragment, is resumed.
 */
package auth

import androidx.appcompat.app.AppCompatActivity as ActivityHost
import app.actions.EventSource
import app.signin2.AuthProvider
import kotlinx.coroutines.suspendCancellableCoroutine

class GoogleAuthProvider(): EventSource<String?> {
    override val scope: AuthProvider = AuthProvider.Google
    override suspend fun collect(activity: ActivityHost): String {
        return suspendCancellableCoroutine { continuation ->
            val googleAuthFragment = GoogleAuthFragment()
            googleAuthFragment.binding = TipStateCollector(this, continuation)
            // Set before the commit, because the fragment's sign-in start needs this id and throws
            // if it is still null.
            googleAuthFragment.requestIdToken = "YOUR_WEB_CLIENT_ID.apps.googleusercontent.com"
            activity.supportFragmentManager
                .beginTransaction()
                .add(0, googleAuthFragment, googleAuthFragment.getFragmentTag())
                .commit()
        }
    }
}
