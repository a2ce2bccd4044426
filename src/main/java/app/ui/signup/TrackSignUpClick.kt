/*
 * Sends the sign-up click analytics event with the chosen action and the current user's main goal
 * key, or null when there is no user.
 */
package app.ui.signup

import app.auth.model.UserProfile

class TrackSignUpClick(
    private val viewModel: SignUpViewModel,
    private val action: String
) {
    suspend operator fun invoke() {
        val user = viewModel.getUser() as UserProfile?
        viewModel.analyticsManager.trackEvent(
            event = "ob_signup__any__click",
            params = mapOf("action" to action, "main_user_goal" to user?.mainUserGoal?.key)
        )
    }
}
