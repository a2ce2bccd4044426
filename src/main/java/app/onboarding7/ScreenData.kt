package app.onboarding7

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * One screen of the onboarding flow the backend hands out (ScreenDataApiModel, cached as
 * ObFlowCacheModel), with the API's defaults.
 */
@Parcelize
data class ScreenData(
    val screen: OnboardingScreen,
    val version: Int = 0,
    val isPayment: Boolean = false,
    val canSkip: Boolean = false,
    val products: Set<String>? = null,
    val screenConfig: ScreenConfig? = null,
) : Parcelable
