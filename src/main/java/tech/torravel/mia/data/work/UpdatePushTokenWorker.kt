package tech.torravel.mia.data.work

import app.user.RegisterPushTokenUseCase
import android.content.Context
import androidx.work.WorkerParameters
import org.koin.core.component.inject

class UpdatePushTokenWorker(appContext: Context, params: WorkerParameters) : BaseWorker(appContext, params) {

    companion object

    override suspend fun doWork(): Result {
        val pushTokenUseCase by inject<RegisterPushTokenUseCase>()
        // Any exception while registering the token becomes Result.failure(), so WorkManager does
        // not retry it.
        return try {
            pushTokenUseCase.dispatchAndAwait()
            Result.success()
        } catch (e: Exception) {
            Result.failure()
        }
    }
}
