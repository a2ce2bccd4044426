/*
 * Inside a DataStore edit, writes one cancellation push event as JSON under the cancellation push
 * cache key. It uses the owner's Json, and each call overwrites the previous event;
 * clearCancellationPushCache removes it.
 */
package app.config

import androidx.datastore.preferences.core.MutablePreferences
import app.cycle.model.CancellationPushInfo
import app.datastore.cache.CancellationPushInfoCache

class SaveEventJson(
    private val owner: AppPreferences,
    private val event: CancellationPushInfo
) {
    fun run(scope: MutablePreferences) {
        scope[PreferenceKeys.cancellationPushCacheKey] = owner.json.encodeToString(
            CancellationPushInfoCache.serializer(),
            CancellationPushInfoCache(
                orderId = event.orderId,
                cancellationTime = event.cancellationTime
            )
        )
    }
}
