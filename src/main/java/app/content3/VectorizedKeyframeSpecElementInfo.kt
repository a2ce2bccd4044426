/*
 * Holds one keyframe's vector value, easing and arc mode, and prints the arc mode wrapped as
 * ArcMode.
 */
package app.content3

import androidx.compose.animation.core.AnimationVector as u_2
import androidx.compose.animation.core.Easing as D_2

public data class VectorizedKeyframeSpecElementInfo<V : u_2>(
    val vectorValue: V,
    val easing: D_2,
    val arcMode: Int
) {
    override fun toString(): String =
        "VectorizedKeyframeSpecElementInfo(vectorValue=$vectorValue, easing=$easing, arcMode=ArcMode(value=$arcMode))"
}
