package app.navigation

import app.article.ArticleViewModel
import app.article.ScreenActionFunction
import base.LoadingViewModel as BaseViewModel
import app.deleteaccount.DeleteAccountViewModel
import app.flow3.ProfileViewModel
import onboarding2.OnboardingViewModel

/**
 * Bound reference to a no-argument action of one of several view models, chosen by [viewModelType].
 */
class ViewModelActionRef(
    private val viewModelType: Int,
    private val viewModel: BaseViewModel
) : () -> Unit {

    override fun invoke() {
        launch()
    }

    fun launch() {
        // The cast must match the index, or a ClassCastException is thrown. Any index above 6
        // deletes user data.
        when (viewModelType) {
            0 -> (viewModel as MainViewModel).onOpenSupportMailRequest()
            1 -> ScreenActionFunction(1, viewModel as ArticleViewModel)()
            // The article's medical expert info and the symptoms popup's analyse step stand over
            // bodies that no file holds: they do nothing.
            2, 3 -> Unit
            4 -> (viewModel as OnboardingViewModel).retry()
            5 -> (viewModel as ProfileViewModel).sendEmailConfirmation()
            6 -> (viewModel as ProfileViewModel).signOut()
            else -> (viewModel as DeleteAccountViewModel).deleteUserData()
        }
    }
}
