/*
 * No-argument callback that posts to the view model's reloadEvents without suspending.
 */
package app.paywall

class RetryFunction(private val receiver: ArticleViewModel) : () -> Unit {
    override fun invoke() {
        receiver.reloadEvents.tryEmit(Unit)
    }
}
