/*
 * A FlowCollector that casts each value to a list of content items and passes a derived value
 * upstream. Mode 0 emits a map of key to presence, mode 1 emits the keys paired with the items,
 * and any other mode wraps both in a ContentResult.
 */
package app.user

import app.content2.ContentItem
import kotlin.Pair
import kotlinx.coroutines.flow.FlowCollector

class TransformingFlow(
    private val upstream: FlowCollector<Any>,
    private val keys: List<String>,
    private val mode: Int,
) : FlowCollector<Any> {
    override suspend fun emit(value: Any) {
        when (mode) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<ContentItem>
                upstream.emit(
                    keys.associateWith { items.any { item -> item.id == it } }
                )
            }
            1 -> {
                @Suppress("UNCHECKED_CAST")
                val items = value as List<ContentItem>
                upstream.emit(Pair(keys, items))
            }
            else -> {
                @Suppress("UNCHECKED_CAST")
                val data = value as List<ContentItem>
                upstream.emit(
                    ContentResult(data, keys)
                )
            }
        }
    }
}
