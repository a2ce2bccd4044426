/*
 * Reducer that adds a coroutine context element onto an accumulated context, with one shared
 * instance.
 */
package app.ui.util

import kotlin.coroutines.CoroutineContext

class CombineContexts : Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    companion object {
        val instance = CombineContexts()
    }

    override operator fun invoke(acc: CoroutineContext, element: CoroutineContext.Element) = acc + element
}
