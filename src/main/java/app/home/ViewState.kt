/*
 * The all-default value, with null content, is the initial and empty state.
 */
package app.home

data class ViewState(
    val isLoading: Boolean = false,
    val error: String? = null,
    val content: ViewStateContent? = null,
)
