/*
 * Parcelable consent state so it can be kept in a SavedStateHandle; the two derived flags are
 * getters computed from the constructor fields, not stored in the parcel.
 */
package app.gdpr.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class GdprViewState(
    val isLoading: Boolean = false,
    val termsOfUseSelected: Boolean = false,
    val personalDataSelected: Boolean = false,
    val appImprovementConsentAgreed: Boolean = false,
    val highlightNotSelectedAgreements: Boolean = false,
) : Parcelable {

    val personalDataAndTermsSelected: Boolean
        get() = termsOfUseSelected && personalDataSelected

    val allRequiredSelected: Boolean
        get() = termsOfUseSelected && personalDataSelected && appImprovementConsentAgreed
}
