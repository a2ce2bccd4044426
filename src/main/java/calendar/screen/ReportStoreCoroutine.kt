/*
 * Tracks an event named cacheKey with loadSymptomsMap's data plus pairs, which override duplicate
 * keys.
 */
package calendar.screen

suspend fun reportStoreCoroutine(
    source: CycleDetailsViewModel,
    pairs: Array<Pair<String, Any?>>,
    cacheKey: String,
) {
    source.loadSymptomsMap()
        .apply { putAll(pairs) }
        .let { data -> source.analyticsManager.trackEvent(cacheKey, data) }
}
