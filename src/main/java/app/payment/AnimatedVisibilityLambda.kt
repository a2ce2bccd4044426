/*
 * Draws one icon button as the content of an animated-visibility block, picking its click action,
 * semantics and icon from the kind set at construction. Kind 0 pairs an EmitActionLambda with code
 * 3 with the Purchase semantics and icon, and any other kind pairs code 6 with the Paywall ones.
 * Both branches share the events flow given to the constructor, and neither reads the scope or the
 * int argument.
 */
package app.payment

import actions.EmitActionLambda
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlin.jvm.functions.Function3
import paywall.PaywallIcons
import paywall.PaywallSemantics

class AnimatedVisibilityLambda(
    private val events: MutableSharedFlow<PaymentEvent>,
    private val kind: Int
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override operator fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        value: Int
    ) {
        // The last two arguments are the composer's change and default masks.
        when (kind) {
            // Apart from the action code, semantics and icon, both calls pass identical arguments,
            // including the two masks.
            0 -> PurchaseIconButton(
                                    EmitActionLambda(events, 3),
                                    Modifier.semantics(false, PurchaseSemantics.button),
                                    false,
                                    null,
                                    null,
                                    PurchaseIcons.content,
                                    composer,
                                    196608,
                                    28
                                )
            else -> PurchaseIconButton(
                                    EmitActionLambda(events, 6),
                                    Modifier.semantics(false, PaywallSemantics.button),
                                    false,
                                    null,
                                    null,
                                    PaywallIcons.content,
                                    composer,
                                    196608,
                                    28
                                )
        }
    }
}
