/*
 * UI state: loading flag, optional error text and step content.
 */
package onboarding7

data class ViewState(
    val isLoading: Boolean,
    val error: String?,
    val content: Content?
)
