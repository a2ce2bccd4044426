/*
 * Scrolls toward a swipe target by handing a BringIntoViewRequester a zero-width rectangle one
 * width tall, placed using the two offsets, the spring value and the width.
 */
package app.calendar4

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size

@OptIn(ExperimentalFoundationApi::class)
suspend fun AnimateOffsetCoroutine(
    width: Float,
    currentOffset: Float,
    targetOffset: Float,
    swipeAnimation: BringIntoViewRequester,
    spring: MutableFloatState,
) {
    val total = currentOffset + targetOffset
    // Example: offsets 100 and 50, spring 20 and width 300 put the rectangle's top at 150 - 20 +
    // 210 = 340.
    val target = Rect(
        Offset(0f, total - spring.floatValue + 0.7f * width),
        Size(0f, width),
    )
    swipeAnimation.bringIntoView(target)
}
