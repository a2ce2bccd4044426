/*
 * Sends the sign-up screen load event with the current user's main goal key, or null when there is
 * no user.
 */
package app.ui.signup

import app.auth.model.UserProfile

class TrackSignUpScreenLoad(
    private val viewModel: SignUpViewModel
) {
    suspend operator fun invoke() {
        val user = viewModel.getUser() as UserProfile?
        viewModel.analyticsManager.trackEvent(
            event = "ob_signup__scr__load",
            params = mapOf("main_user_goal" to user?.mainUserGoal?.key)
        )
    }
}
