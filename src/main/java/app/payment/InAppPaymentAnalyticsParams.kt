/*
 * Parcelable analytics payload: a source name plus optional string key-value extras.
 */
package app.payment

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class InAppPaymentAnalyticsParams(
    val source: String,
    val additionalParams: Map<String, String>?
) : Parcelable
