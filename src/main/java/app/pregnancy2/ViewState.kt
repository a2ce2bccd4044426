/*
 * Screen state made of a loading flag, error text and content; withContent replaces only the
 * content.
 */
package app.pregnancy2

internal data class ViewState(
    val isLoading: Boolean,
    val error: String?,
    val content: ViewStateContent?,
) {
    companion object {
        fun withContent(viewState: ViewState, content: ViewStateContent?): ViewState {
            return viewState.copy(content = content)
        }
    }
}
