/*
 * Runs the symptoms-log synchronizer as a WorkManager job. It returns success once sync()
 * finishes; any thrown exception is reported and ends as failure, which WorkManager does not
 * retry.
 */
package tech.torravel.mia.data.work

import android.content.Context
import androidx.work.WorkerParameters
import jj.SymptomsLogsSynchronizer
import org.koin.core.component.inject
import uc.reportException

class SyncSymptomsLogsWorker(appContext: Context, params: WorkerParameters) : BaseWorker(appContext, params) {

    override suspend fun doWork(): Result {
        val synchronizerService: SymptomsLogsSynchronizer by inject()

        return try {
            synchronizerService.sync()
            Result.success()
        } catch (error: Exception) {
            reportException(error)
            Result.failure()
        }
    }
}
