/*
 * Optional progress and navigation flags shown for the current onboarding step.
 */
package onboarding7

data class Content(
    val progress: Float?,
    val canGoBack: Boolean,
    val showExit: Boolean,
    val showBack: Boolean
)
