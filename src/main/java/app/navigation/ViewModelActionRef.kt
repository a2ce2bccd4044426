package app.navigation

import app.account.AccountViewModel
import app.article.ArticleViewModel
import base.LoadingViewModel as BaseViewModel
import app.deleteaccount.DeleteAccountViewModel
import app.onboarding.OnboardingViewModel
import app.settings.SettingsViewModel
import app.symptoms.SymptomsViewModel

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
            1 -> (viewModel as ArticleViewModel).toggleSavedState()
            2 -> (viewModel as ArticleViewModel).onOpenMedicalExpertInfo()
            3 -> (viewModel as SymptomsViewModel).onAnalyzeSymptomsClick()
            4 -> (viewModel as OnboardingViewModel).onContinueClick()
            5 -> (viewModel as AccountViewModel).onNotConfirmedEmailBannerClick()
            6 -> (viewModel as SettingsViewModel).logOut()
            else -> (viewModel as DeleteAccountViewModel).deleteUserData()
        }
    }
}
