/*
 * Chooses the float animation spec for a transition segment by kind; both kinds return the shared
 * floatAnimationSpec, whatever the segment.
 */
package app.decimal

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.Transition
import androidx.compose.runtime.Composable

public enum class FloatAnimationKind {
    Primary,
    Secondary
}

class FloatAnimationProvider(
    private val kind: FloatAnimationKind
) {
    @Composable
    public fun provideFloatSpec(segment: Transition.Segment<*>): FiniteAnimationSpec<Float> {
        // As an expression over the enum, this when must stay exhaustive, so a new kind needs its
        // own branch.
        return when (kind) {
            FloatAnimationKind.Primary -> floatAnimationSpec
            FloatAnimationKind.Secondary -> floatAnimationSpec
        }
    }
}
