/*
 * Stores received social credentials in both saved state and the view-model field, then retries so
 * the flow continues with them.
 */
package onboarding3

import app.auth.model.SocialAuthData
import onboarding2.OnboardingViewModel as DradarioViewModel

class SocialCredsHandler(private val vm: DradarioViewModel) : Function1<SocialAuthData, Unit> {
    override fun invoke(creds: SocialAuthData) {
        vm.savedState["soc_auth_data"] = creds
        vm.socAuthData = creds
        vm.retry()
    }
}
