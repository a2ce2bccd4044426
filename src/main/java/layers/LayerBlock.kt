package layers

import androidx.compose.ui.graphics.GraphicsLayerScope

/** A graphics layer from [params]; kind 9: the calendar dims (its alpha) to the Float that [params] gives. */
class LayerBlock(private val kind: Int, private val params: () -> Any?) : (GraphicsLayerScope) -> Unit {
    override fun invoke(scope: GraphicsLayerScope) {
        if (kind == 9) scope.alpha = params() as? Float ?: 1f
    }
}
