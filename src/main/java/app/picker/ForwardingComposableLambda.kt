/*
 * Replays a call to BooleanContinuation.render with arguments captured at construction, so the
 * composer can run it again later. Only the composer comes from invoke, and the incoming changed
 * word is not used.
 */
package app.picker

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ForwardingComposableLambda(
    val label: String,
    val timePickerState: FlagContinuation,
    val modifier: Modifier,
    val durationMillis: Long,
    val keyframeSpec: U0.k_2,
    val containerColor: U0.m_2,
    val animationSpec: U0.f_2,
    val contentColor: Long,
    val color: a1.j_2,
    val tonalElevation: a1.i_2,
    val shadowElevation: Long,
    val content: Int,
    val interactionSource: Boolean,
    val changedFlags: Int,
    val loadingIndicatorStrokeWidth: Int,
    val loadingIndicatorDiameter: P0.P_2,
    val secondaryContentColor: Boolean,
    val scaleDown: Function1<Any?, Unit>,
    val updateChangedFlags: Int,
    val startFlags: Int,
    val endFlags: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        // Bit 0 is set on the first flag word before it is normalized. The second word is
        // normalized as is, and endFlags is passed unchanged. The trailing arguments must stay in
        // the order of render's parameter list.
        val changed = androidx.compose.runtime.updateChangedFlags(updateChangedFlags or 1)
        val changed1 = androidx.compose.runtime.updateChangedFlags(startFlags)
        BooleanContinuation.render(
            label,
            timePickerState,
            modifier,
            durationMillis,
            keyframeSpec,
            containerColor,
            animationSpec,
            contentColor,
            color,
            tonalElevation,
            shadowElevation,
            content,
            interactionSource,
            changedFlags,
            loadingIndicatorStrokeWidth,
            loadingIndicatorDiameter,
            secondaryContentColor,
            scaleDown,
            p1,
            changed,
            changed1,
            endFlags
        )
    }
}
