package auth

import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task
import kotlinx.coroutines.CancellableContinuation

/** Resumes [GoogleAuthProvider]'s sign-in with the chosen account's ID token, or with the failure of no account. */
class TipStateCollector(
    private val provider: GoogleAuthProvider,
    private val continuation: CancellableContinuation<String>,
) {
    fun onResult(task: Task<GoogleSignInAccount>) {
        continuation.resumeWith(runCatching {
            task.getResult(ApiException::class.java).idToken
                ?: throw IllegalStateException("${provider.scope} sign-in returned no ID token")
        })
    }
}
