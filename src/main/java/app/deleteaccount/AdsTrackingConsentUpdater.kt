package app.deleteaccount

import app.user.SyncUserParams
import kotlinx.coroutines.CoroutineScope

class AdsTrackingConsentUpdater(private val viewModel: MyDataViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		// Returns without syncing or logging while no user is loaded; the flag is inverted from
		// the current user and marked unsynced, so the next user sync sends it before it reads the user.
		val user = viewModel.userState.value ?: return
		val updatedUser = user.copy(adsTrackingConsentAgreed = !user.adsTrackingConsentAgreed, isConsentSynced = false)
		viewModel.updateUserUseCase(SyncUserParams(updatedUser, false))
		viewModel.logConsentToggle("ads_tracking_consent", viewModel.consentState.value.isAdsTrackingOn)
	}
}
