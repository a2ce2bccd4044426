/*
 * Sends the my-data screen-load analytics event with no parameters each time the suspend block
 * runs; the scope argument is unused.
 */
package app.deleteaccount

import kotlinx.coroutines.CoroutineScope

class ScreenLoadLogger(private val viewModel: MyDataViewModel) : suspend (CoroutineScope) -> Unit {

	override suspend fun invoke(scope: CoroutineScope) {
		viewModel.analyticsManager.trackEvent("mydata__scr__load", null)
	}
}
