/*
 * Composer callback that re-enters one of four composables chosen by kind, passing the stored
 * content and ints. The incoming changed value is ignored, and the stored flags get their lowest
 * bit set through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package onboarding7

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.util2.AppUtils
import app.chat3.CommonUtils

class ComposeButtonLambda(
    val content: () -> Unit,
    val first: Int,
    val second: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {
    /**
     * Kind 3 reaches the else branch, where second, not first, carries the flags.
     */
    constructor(first: Int, second: Int, content: () -> Unit) : this(content, first, second, 3)

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> AppUtils.CreatingProgramContent(updateChangedFlags(first or 1), second, composer, content)
            1 -> BackButtonContainer(updateChangedFlags(first or 1), second, composer, content)
            2 -> com.google.android.gms.internal.play_billing.K_2.m(updateChangedFlags(first or 1), second, composer, content)
            else -> CommonUtils.LinkifiedText(first, updateChangedFlags(second or 1), composer, content)
        }
    }
}
