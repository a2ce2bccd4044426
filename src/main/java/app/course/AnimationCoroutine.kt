/*
 * Suspending block that animates a vertical offset over 500 ms each time it runs, choosing its
 * target from the course state.
 */
package app.course

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

private class AnimationCoroutine(
    private val targetState: CourseEvent,
    private val transition: Animatable<q0.A_2, *>,
    private val sheetContainsContent: MutableState<Boolean>,
    private val offsetYState: MutableState<q0.A_2>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Stored value is used only while course content is shown
        val newOffset = if (targetState !is CourseContent || sheetContainsContent.value.not()) {
            q0.A_2.b
        } else {
            offsetYState.value
        }
        // Animate changes
        transition.animateTo(
            targetValue = newOffset,
            animationSpec = tween(
                durationMillis = 500
            )
        )
    }

}
