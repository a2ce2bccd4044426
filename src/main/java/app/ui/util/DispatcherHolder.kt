package app.ui.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * The dispatchers that the app's scopes and flows switch to.
 */
object DispatcherHolder {
    val dispatcher: CoroutineDispatcher = Dispatchers.Default
    val background: CoroutineDispatcher = Dispatchers.Default
    val io: CoroutineDispatcher = Dispatchers.IO
}
