/*
 * Parcelable screen arguments; a null type is left out of analytics parameters.
 */
package app.expert.ui

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class MedicalExpertScreenArgs(
    val expertId: String,
    val elementSource: String,
    val type: String?
) : Parcelable
