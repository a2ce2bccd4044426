/*
 * Pairs each Play Billing response code that ends a call in failure with the fixed message its
 * BillingException carries. toBillingException looks up an entry by its code and falls back to
 * ERROR when no entry matches.
 */
package billing.error

import com.android.billingclient.api.BillingClient.BillingResponseCode

/**
 * The Play Billing response codes that end a billing call with a BillingException, each with the
 * text that the exception carries.
 */
enum class BillingErrorCode(val code: Int, val message: String) {
    /**
     * Lookup is a linear find over values(), so the first entry whose code matches is used. The
     * order of entries would matter only if two codes were equal.
     */
    SERVICE_TIMEOUT(BillingResponseCode.SERVICE_TIMEOUT, "The request has reached the maximum timeout before Google Play responds"),
    FEATURE_NOT_SUPPORTED(BillingResponseCode.FEATURE_NOT_SUPPORTED, "The requested feature is not supported by the Play Store on the current device"),
    SERVICE_DISCONNECTED(BillingResponseCode.SERVICE_DISCONNECTED, "The app is not connected to the Play Store service"),
    USER_CANCELED(BillingResponseCode.USER_CANCELED, "The user canceled the purchase"),
    SERVICE_UNAVAILABLE(BillingResponseCode.SERVICE_UNAVAILABLE, "The Play Store service is not available now"),
    BILLING_UNAVAILABLE(BillingResponseCode.BILLING_UNAVAILABLE, "Billing is not available on this device"),
    ITEM_UNAVAILABLE(BillingResponseCode.ITEM_UNAVAILABLE, "The requested product is not available for purchase"),
    DEVELOPER_ERROR(BillingResponseCode.DEVELOPER_ERROR, "Invalid arguments provided to the API"),
    /**
     * This entry has its own code, and it is also the result for any response code not listed
     * here.
     */
    ERROR(BillingResponseCode.ERROR, "Fatal error during the API action"),
    ITEM_ALREADY_OWNED(BillingResponseCode.ITEM_ALREADY_OWNED, "The item is already owned"),
    ITEM_NOT_OWNED(BillingResponseCode.ITEM_NOT_OWNED, "The item is not owned"),
    NETWORK_ERROR(BillingResponseCode.NETWORK_ERROR, "A network error occurred during the operation"),
}
