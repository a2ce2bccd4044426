/*
 * Same context-plus-element reducer, as a plain class without a shared instance.
 */
package app.ui.util

import kotlin.coroutines.CoroutineContext

class CombineContextsAlt: Function2<CoroutineContext, CoroutineContext.Element, CoroutineContext> {
    override fun invoke(acc: CoroutineContext, element: CoroutineContext.Element) = acc + element
}
