/*
 * Base for the app's coroutine workers that lets each subclass resolve its dependencies through
 * Koin's global context.
 */
package tech.torravel.mia.data.work

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import org.koin.core.context.GlobalContext

abstract class BaseWorker(
    appContext: Context,
    params: WorkerParameters
) : CoroutineWorker(appContext, params), KoinComponent {

    /**
     * Throws IllegalStateException if Koin has not started yet, instead of handing callers a null
     * container.
     */
    final override fun getKoin(): Koin {
        return GlobalContext.getOrNull() ?: throw IllegalStateException("KoinApplication has not been started".toString())
    }
}
