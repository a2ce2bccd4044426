package app.navigation

import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.tasks.await

/**
 * Suspends until the update manager's info is ready and returns it as the coroutine's value.
 */
class StateFlowCollector(val result: AppUpdateManager) : suspend (CoroutineScope) -> AppUpdateInfo {

	override suspend fun invoke(scope: CoroutineScope): AppUpdateInfo {
		return result.appUpdateInfo.await()
	}
}
