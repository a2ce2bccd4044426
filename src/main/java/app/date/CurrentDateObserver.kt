package app.date

import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import broadcast.date.DateBroadcastLambda
import java.time.LocalDate
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/**
 * Today's date, sent again whenever the system date, time or time zone changes ([filter]); a
 * debuggable build logs each change.
 */
class CurrentDateObserver(val context: Context) {

    val filter = IntentFilter().apply {
        addAction(Intent.ACTION_DATE_CHANGED)
        addAction(Intent.ACTION_TIME_CHANGED)
        addAction(Intent.ACTION_TIMEZONE_CHANGED)
    }

    val debugLogging = context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    fun observe(): Flow<LocalDate> = callbackFlow(DateBroadcastLambda(this, null) as suspend ProducerScope<LocalDate>.() -> Unit)
}
