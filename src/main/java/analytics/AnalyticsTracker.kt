/*
 * Defines the contract for analytics backends: start-up, user identity, event logging, and adding
 * or removing named properties.
 */
package analytics

interface AnalyticsTracker {
    fun initialize()
    fun identifyUser(userId: String)

    fun trackEvent(
        event: String,
        params: Map<String, Any?>? = null
    )

    fun unregisterProperties(properties: List<String>)

    fun registerProperties(params: Map<String, Any>)
}
