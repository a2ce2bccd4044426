package billing.result

import billing.error.BillingErrorCode
import billing.error.BillingException
import com.android.billingclient.api.BillingResult

/** The exception for a failed billing call; a code without its own entry counts as ERROR. */
fun BillingResult.toBillingException(): BillingException =
    BillingException(BillingErrorCode.values().find { it.code == responseCode } ?: BillingErrorCode.ERROR)
