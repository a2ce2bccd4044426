package app.navigation

import androidx.compose.runtime.ProduceStateScope
import kotlinx.coroutines.delay
import tech.torravel.mia.presentation.MainActivity
import deeplink.PregnancyMapper

/**
 * Re-reads the activity intent after a short delay and publishes the parsed data.
 */
class IntentDataCollector(private val activity: MainActivity) : suspend (ProduceStateScope<CustomData?>) -> Unit {

	override suspend fun invoke(state: ProduceStateScope<CustomData?>) {
		// After 500 ms the intent is parsed again, so an intent set on the activity meanwhile is
		// picked up.
		delay(500L)
		state.value = PregnancyMapper.fromIntent(activity.intent)
	}
}
