/*
 * Answers a highlights call. It keeps only the Int elements of the call's list argument, so [3,
 * "x", 7] becomes [3, 7] and a non-list argument becomes an empty list, runs them through the
 * highlights processor and passes its output to the channel result.
 */
package app.highlights

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import kotlinx.coroutines.CoroutineScope
import state.ValueProcessor

class UpdateHighlightsLambda(
    val source: MethodCall,
    val owner: HighlightsPlugin,
    val target: MethodChannel.Result,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val eventsList = (source.arguments as? List<*>)?.filterIsInstance<Int>() ?: emptyList()
        @Suppress("UNCHECKED_CAST")
        val highlights = owner.highlightsLazy.value as ValueProcessor<List<Int>, List<String>>
        val outcome = highlights.withDispatcher(eventsList)
        target.success(outcome)
    }
}
