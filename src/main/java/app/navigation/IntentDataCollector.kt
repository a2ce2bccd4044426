package app.navigation

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.delay
import tech.torravel.mia.presentation.MainActivity
import app.navigation3.argsFromIntent

/**
 * Re-reads the activity intent after a short delay and publishes the parsed data.
 */
class IntentDataCollector(private val activity: MainActivity) : suspend (ProduceStateScope<NotificationData?>) -> Unit {

	override suspend fun invoke(state: ProduceStateScope<NotificationData?>) {
		// After 500 ms the intent is parsed again, so an intent set on the activity meanwhile is
		// picked up.
		delay(500L)
		state.value = argsFromIntent(activity.intent)
	}
}
