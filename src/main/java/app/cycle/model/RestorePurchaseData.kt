/*
 * Groups device identifiers, a push token and a purchase set into one value.
 */
package app.cycle.model

data class RestorePurchaseData(
    val appsflyerId: String,
    val idfa: String,
    val pushToken: String,
    val firebaseAppId: String?,
    val purchase: Set<*>
)
