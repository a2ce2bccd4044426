package app.user

import app.cycle.model.CancellationPushInfo
import app.cycles.DateTimeUtils
import state.ResourceSource
import flowutil.lastElement
import app.config.AppPreferences
import preferences.DecodedPreferencesFlow
import app.cycle4.SessionSyncManager
import java.time.Instant
import java.time.format.DateTimeFormatter

class OrderTrackingUseCase(val userRepository: SessionSyncManager) :
    ResourceSource<Map<String, String>>() {

    /**
     * Returns an empty map, never null, when no cancellation info is stored.
     */
    override suspend fun invoke(): Map<String, String> {
        val prefs = userRepository.preferences as AppPreferences
        val info = lastElement(DecodedPreferencesFlow(prefs.getDataStore(prefs.context).data, prefs, 0)) as CancellationPushInfo?
        return info?.let {
            // cancellationTime is in epoch milliseconds and is formatted in DateTimeUtils.utcZone,
            // e.g. 0 gives "1970-01-01 00:00:00" when that zone is UTC.
            mapOf(
                "click_time" to DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    .format(Instant.ofEpochMilli(it.cancellationTime).atZone(DateTimeUtils.utcZone)),
                "order_id" to it.orderId
            )
        } ?: emptyMap()
    }
}
