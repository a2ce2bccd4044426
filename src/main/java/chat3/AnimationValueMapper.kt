/*
 * Callers use instances as plain function objects and cast the result: slide kinds return an Int
 * and the alpha kind returns Unit. An input of the wrong type fails with a cast exception.
 */
package chat3

import androidx.compose.ui.graphics.GraphicsLayerScope

/**
 * Kinds 0 and 1 map a slide offset, other kinds set the layer alpha.
 */
class AnimationValueMapper(
    private val kind: Int,
    private val direction: Boolean
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0, 1 -> offset((value as Number).toInt())
            else -> {
                applyAlpha(value as GraphicsLayerScope)
                Unit
            }
        }
    }

    private fun offset(offset: Int): Int {
        // With direction false, an input of 10 becomes -20. With direction true, it becomes 20.
        val signedOffset = if (!direction) -offset else offset
        return signedOffset * 2
    }

    private fun applyAlpha(scope: GraphicsLayerScope) {
        val alpha = if (direction) 0.0f else 1.0f
        scope.alpha = alpha
    }
}
