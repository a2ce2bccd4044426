package analytics

interface AnalyticsTracker {
    fun start()
    fun setUserId(userId: String)

    /**
     * params defaults to null, so an event can be logged by name alone.
     */
    fun logEvent(
        event: String,
        params: Map<String, Any>? = null
    )

    fun setUserProperties(properties: List<Pair<String, Any>>)

    fun setParams(params: Map<String, Any>)
}
