package app.deleteaccount

/** The two optional consents of the signed-in user, as the "my data" screen shows them. */
data class AccountConsentState(val isAppImprovementOn: Boolean, val isAdsTrackingOn: Boolean) {
    companion object {
        val DEFAULT = AccountConsentState(isAppImprovementOn = false, isAdsTrackingOn = false)
    }
}
