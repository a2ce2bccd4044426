@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.chat.feedback

import androidx.compose.runtime.updateChangedFlags

import app.compose.util.ChatCompanionContent
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import modifier.Modifier2
import runtime.Composer

/**
 * Restartable composable lambda: calls ChatCompanionContent again with the arguments it captured.
 */
class ModifiedComposable(
    private val p0: Int,
    private val p3: Int,
    private val p4: Int,
    private val p1: Modifier2,
    private val p2: Boolean,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, signal: Int) {
        // Arguments go out as p0, p1, p2, not in constructor order. p3 becomes the changed flags
        // with its low bit set, and p4 passes unchanged.
        ChatCompanionContent(
            p0,
            p1,
            p2,
            composer,
            updateChangedFlags(p3 or 1),
            p4,
        )
    }
}
