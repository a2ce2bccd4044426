/*
 * Reads the stored user on the IO dispatcher, through `AppLocalDataSource`, for the event
 * tracker's analytics flag.
 */
package app.di3

import app.coroutine2.AppLocalDataSource
import app.coroutine2.DbDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun clearDataLaunchCoroutine(dataSource: DbDataSource) = withContext(Dispatchers.IO) {
    (dataSource as AppLocalDataSource).getUser()
}
