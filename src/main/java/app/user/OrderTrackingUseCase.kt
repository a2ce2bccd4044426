/*
 * Reads the stored cancellation push info from the preferences data store and turns it into a map
 * with the keys click_time and order_id. When nothing is stored, it returns an empty map.
 */
package app.user

import kotlinx.coroutines.flow.first
import app.cycle.model.CancellationPushInfo
import java.time.ZoneId
import app.config.AppPreferences
import app.config.IndexedOwnerWrapper
import app.cycle4.SessionSyncManager
import java.time.Instant
import java.time.format.DateTimeFormatter

class OrderTrackingUseCase(val userRepository: SessionSyncManager) {

    suspend operator fun invoke(): Map<String, String> {
        val prefs = userRepository.prefsDataSource as AppPreferences
        val data = with(prefs) { context.dataStore }.data
        // Only the first value the data store emits is used, so the call suspends until that value
        // arrives, and a null there leads to the empty map.
        val info = IndexedOwnerWrapper(data, prefs, 0).first() as CancellationPushInfo?
        return info?.let {
            // cancellationTime is in epoch milliseconds and is formatted in ZoneId.of("UTC"),
            // e.g. 0 gives "1970-01-01 00:00:00" when that zone is UTC.
            mapOf(
                "click_time" to DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss")
                    .format(Instant.ofEpochMilli(it.cancellationTime).atZone(ZoneId.of("UTC"))),
                "order_id" to it.orderId
            )
        } ?: emptyMap()
    }
}
