package auth

import androidx.activity.result.contract.ActivityResultContracts
import app.actions.BaseChatFragment
import kotlinx.coroutines.runBlocking

class GoogleAuthFragment : BaseChatFragment() {

    // Server client id used to request the ID token; set before the fragment is added
    var requestIdToken: String? = null

    // Register the sign-in activity result launcher
    val signInLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SignInResultCallback(this)
    )

    override fun getFragmentTag(): String = "GoogleAuthFragment"

    // Initiate the sign-in process
    override fun initialize() {
        // runBlocking blocks the calling thread until the intent is launched. That can take up to
        // about one second while it waits for requestIdToken.
        runBlocking {
            launchSignInIntent(this@GoogleAuthFragment)
        }
    }
}
