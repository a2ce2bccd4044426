package app.dispatch2

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.context.GlobalContext
import tech.torravel.mia.App

/**
 * Runs [block] on the app's scope (App.appScope) and returns at once: the messaging service stores
 * a push's value with it, so the work outlives the message's handling.
 */
fun dispatch(block: suspend CoroutineScope.() -> Unit): Job =
    (GlobalContext.get().get<Application>() as App).appScope.launch(block = block)
