/*
 * Parcelable onboarding flow: ordered screen data, a flow name and an optional payment name.
 */
package app.onboarding7

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ObFlow(
    val data: List<ScreenData>,
    val flowName: String,
    val deepLinkPaymentName: String?,
) : Parcelable
