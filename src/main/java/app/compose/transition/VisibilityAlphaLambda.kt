/*
 * On each call, writes one graphics-layer property using a value from the provider. Kind 0 sets
 * clip, and any other kind sets alpha.
 */
package app.compose.transition

import androidx.compose.ui.graphics.GraphicsLayerScope

class VisibilityAlphaLambda(
    private val forceHidden: Boolean,
    private val kind: Int,
    private val valueProvider: () -> Any,
) : (Any?) -> Any? {

    override fun invoke(layerScope: Any?): Any? {
        applyVisibility(layerScope as GraphicsLayerScope)
        return Unit
    }

    private fun applyVisibility(drawScope: GraphicsLayerScope) {
        if (kind == 0) {
            // When forceHidden is set, clipping is turned off and the provider is not called.
            val clip = if (forceHidden) {
                false
            } else {
                valueProvider.invoke() as Boolean
            }
            (drawScope as GraphicsLayerScope).clip = clip
        } else {
            // When forceHidden is set, alpha is fixed at 1f. Otherwise the provider's numeric
            // result is used as the alpha.
            val alpha = if (forceHidden) 1f else {
                (valueProvider.invoke() as Number).toFloat()
            }
            (drawScope as GraphicsLayerScope).alpha = alpha
        }
    }
}
