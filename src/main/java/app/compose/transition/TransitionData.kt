package app.compose.transition

/**
 * Every field has a default, so TransitionData() means no fade, slide, size change or scale, hold
 * off and no effects.
 */
data class TransitionData(
    val fade: AlphaAnimation? = null,
    val slide: SlideSpec? = null,
    val changeSize: ChangeSizeSpec? = null,
    val scale: DisabledContinuation? = null,
    val hold: Boolean = false,
    val effectsMap: Map<Any, Any> = emptyMap()
)
