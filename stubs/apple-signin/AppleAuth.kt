// Stand-in for the Sign in with Apple web flow that the app's Apple sign-in calls (package
// appleauth). No served library has these names (willowtreeapps' signinwithapplebutton has no
// response type nor Result callback), and Apple's sign-in page cannot be reached here, so the
// dialog returns no account: it hands the app's callback a failure and closes, and the app shows
// its own error path.
package appleauth

import android.os.Parcel
import android.os.Parcelable
import androidx.fragment.app.DialogFragment

enum class AuthScope(private val value: String) {
    ALL("name email");

    fun signal(): String = value
}

enum class ResponseType(private val value: String) {
    CODE("code");

    fun signal(): String = value
}

class AuthConfiguration(val clientId: String, val redirectUri: String, val scope: String, val responseType: String)

class AuthenticationAttempt(val authenticationUri: String, val redirectUri: String, val state: String) : Parcelable {
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(authenticationUri)
        out.writeString(redirectUri)
        out.writeString(state)
    }

    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AuthenticationAttempt> {
            override fun createFromParcel(source: Parcel) =
                AuthenticationAttempt(source.readString()!!, source.readString()!!, source.readString()!!)

            override fun newArray(size: Int) = arrayOfNulls<AuthenticationAttempt>(size)
        }
    }
}

class AppleAuthFragment : DialogFragment() {
    var callback: ((Result<String>) -> Unit)? = null

    override fun onStart() {
        super.onStart()
        callback?.invoke(Result.failure(IllegalStateException("Sign in with Apple is not available")))
        callback = null
        dismissAllowingStateLoss()
    }
}
