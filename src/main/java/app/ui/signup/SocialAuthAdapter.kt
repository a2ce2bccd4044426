/*
 * Passes a chosen social provider to SocialsAuthManager.authenticate inside the view model's
 * launchWithLoading, with loading shown. Kind 0 casts the view model to ObSignUpViewModel, and any
 * other kind casts it to ProfileViewModel. A mismatched view model throws ClassCastException, and
 * nothing happens when the activity is null.
 */
package app.ui.signup

import androidx.appcompat.app.AppCompatActivity
import authbase.SocialsAuthManager
import authdata.SocialAuthProvider
import base.LoadingViewModel
import app.flow3.ProfileViewModel

private class SocialAuthAdapter(
    private val kind: Int,
    private val activity: AppCompatActivity?,
    private val socialsAuthManager: SocialsAuthManager,
    private val viewModel: LoadingViewModel,
) : (SocialAuthProvider) -> Unit {
    override fun invoke(provider: SocialAuthProvider) {
        // The early return also lets activity be smart-cast to non-null inside the launched blocks
        // below.
        if (activity == null) return
        when (kind) {
            CreateAccountSocialAuth -> {
                val signUp = viewModel as ObSignUpViewModel
                signUp.launchWithLoading(showLoading = true) {
                    socialsAuthManager.authenticate(provider, activity, signUp)
                }
            }
            else -> {
                val profile = viewModel as ProfileViewModel
                profile.launchWithLoading(showLoading = true) {
                    socialsAuthManager.authenticate(provider, activity, profile)
                }
            }
        }
    }
}

private const val CreateAccountSocialAuth = 0
