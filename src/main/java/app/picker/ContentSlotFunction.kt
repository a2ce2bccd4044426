/*
 * Supplies two kinds of slot lambdas from one class. Invoke casts its three untyped arguments and,
 * depending on kind, either emits button content into a row or returns a float animation spec
 * chosen from a toggleable-state transition segment. The companion holds one shared instance per
 * kind, for use wherever a three-argument function is expected. Both paths work with the composer
 * passed in, so it must be the one currently composing.
 */
package app.picker

import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.core.SnapSpec
import androidx.compose.animation.core.Transition
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.unit.dp
import app.compose.util.content
import androidx.compose.ui.state.ToggleableState

class ContentSlotFunction(
    val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Checks the segment's initial state before its target, so Off to Off takes the first branch.
     * For kind 5, Indeterminate to Off gives SnapSpec(100), a jump after a 100 ms delay, and On to
     * Indeterminate gives a 100 ms tween.
     */
    fun createFloatAnimationSpec(
        scope: Transition.Segment<ToggleableState>,
        composer: Composer,
    ): FiniteAnimationSpec<Float> {
        return when (kind) {
            5 -> {
                // This replaceable group must be closed by the matching end call below before the
                // spec is returned, or the composer's group stack is left unbalanced.
                composer.startReplaceableGroup(427947020)
                val target: FiniteAnimationSpec<Float> = if (scope.initialState == ToggleableState.Off) {
                    SnapSpec(0)
                } else if (scope.targetState == ToggleableState.Off) {
                    SnapSpec(100)
                } else {
                    tween(100)
                }
                composer.endReplaceableGroup()
                target
            }

            else -> {
                // Other kinds ease in from Off over 100 ms and snap after 100 ms when heading to
                // Off. Every other change uses a default spring.
                composer.startReplaceableGroup(-765394493)
                val target: FiniteAnimationSpec<Float> = if (scope.initialState == ToggleableState.Off) {
                    tween(100)
                } else if (scope.targetState == ToggleableState.Off) {
                    SnapSpec(100)
                } else {
                    spring()
                }
                composer.endReplaceableGroup()
                target
            }
        }
    }

    @OptIn(InternalComposeApi::class)
    fun drawButtonContent(
        scope: RowScope,
        composer: Composer,
        changed: Int,
    ) {
        if (kind == 0) {
            // Skips only when the masked changed bits equal 16 and the composer is skipping. With
            // changed = 16, 16 and 0x51 is 16, so a skipping composer jumps to the group end. With
            // changed = 17, bit 0 survives the mask and the indicator is drawn.
            if ((changed and 0x51) == 16) {
                if (composer.skipping) {
                    composer.skipToGroupEnd()
                    return
                }
            }

            composer.content {
                // A 24 dp indicator tinted with the theme's onPrimary color, with a 2 dp stroke.
                CircularProgressIndicator(Modifier.size(24.dp), MaterialTheme.colorScheme.onPrimary, 2.dp)
            }
        } else {
            if ((changed and 0x51) == 16) {
                if (composer.skipping) {
                    composer.skipToGroupEnd()
                }
            }
        }
    }

    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?,
    ): Any? {
        // Kinds 0..4 are button content slots, 5 and above are float transition specs.
        return when (kind) {
            0 -> {
                // Kinds 0 to 4 make the same call, but only kind 0 emits the indicator inside
                // drawButtonContent.
                drawButtonContent(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            1 -> {
                drawButtonContent(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            2 -> {
                drawButtonContent(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            3 -> {
                drawButtonContent(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            4 -> {
                drawButtonContent(p1 as RowScope, p2 as Composer, (p3 as Number).toInt())
                Unit
            }
            5 -> {
                (p3 as Number).toInt()
                createFloatAnimationSpec(p1 as Transition.Segment<ToggleableState>, p2 as Composer)
            }
            else -> {
                (p3 as Number).toInt()
                createFloatAnimationSpec(p1 as Transition.Segment<ToggleableState>, p2 as Composer)
            }
        }
    }

    companion object {
        /**
         * One shared instance for each kind from 0 to 6.
         */
        val variant0 = ContentSlotFunction(0)
        val variant1 = ContentSlotFunction(1)
        val variant2 = ContentSlotFunction(2)
        val variant3 = ContentSlotFunction(3)
        val variant4 = ContentSlotFunction(4)
        val variant5 = ContentSlotFunction(5)
        val variant6 = ContentSlotFunction(6)
    }
}
