package auth

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn

/** The account chooser's answer: handed to the fragment's [TipStateCollector], then the fragment is removed. */
class SignInResultCallback(private val fragment: GoogleAuthFragment) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        fragment.binding.onResult(GoogleSignIn.getSignedInAccountFromIntent(result.data))
        fragment.parentFragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss()
    }
}
