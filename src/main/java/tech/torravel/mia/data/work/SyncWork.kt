package tech.torravel.mia.data.work

import androidx.work.Constraints
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager

/**
 * Enqueues one run of a sync worker under its unique name (the names sign-out cancels), once the
 * network is up. [policy] decides what a request that is already waiting under that name becomes.
 */
fun enqueueSyncWork(
    workManager: WorkManager,
    worker: Class<out ListenableWorker>,
    name: String,
    policy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE,
) {
    val request = OneTimeWorkRequest.Builder(worker)
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .addTag(name)
        .build()
    workManager.enqueueUniqueWork(name, policy, request)
}
