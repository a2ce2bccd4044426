/*
 * Turns a URL string into an OpenUrl event on the view model's events.
 */
package app.article

internal class OnUrlFunction(val viewModel: ArticleViewModel) : (String) -> Unit {
    override fun invoke(url: String) {
        viewModel.events.tryEmit(OpenUrl(url))
    }
}
