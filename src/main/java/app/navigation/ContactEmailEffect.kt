package app.navigation

import kotlinx.coroutines.CoroutineScope

/**
 * Contact support from the main screen: the view model sends MainActivity an e-mail to compose,
 * with the support attachment, to [email] (or the support address).
 */
class ContactEmailEffect(private val viewModel: MainViewModel, private val email: String?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.sendSupportEmailFile(email)
    }
}
