/*
 * Draws one of three icons as composable content. The shared CLOSE, INFO and BACK instances fix
 * delegateId, and invoke dispatches on it. The close and info branches each emit a single icon
 * image from a drawable. The back branch builds a box layout node by hand through the composer and
 * places the arrow icon inside it. Each branch first compares the 0xB-masked signal with 2 and
 * skips the group if the composer is skipping.
 */
package app.chat.feedback

import app.flow2.IconViews
import app.screen.BoxLayouts
import app.theme.AppColors
import app.util3.AppHelpers
import app.util2.UiHelpers
import diagnostics.ComposeErrors
import cyvinia.menstruationtracker.fertilityapp.R
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import modifier.Alignments
import modifier.ComposedModifiers
import modifier.ModifierCompanion
import node.NodeCallbacks
import painter.PainterResources
import runtime.ApplierBridge
import runtime.Composer
import runtime.ComposerImpl

/** Icon content lambdas: close icon, info icon, and a rotated back arrow centred in a full-size box. */
class IconComposable : Lambda<Unit>, Function2<Composer, Int, Unit> {
    companion object {
        @JvmField val CLOSE = IconComposable(0)
        @JvmField val INFO = IconComposable(1)
        @JvmField val BACK = IconComposable(2)
    }

    private val delegateId: Int

    /**
     * super(2) sets the arity to two, matching the composer and signal parameters of invoke.
     */
    constructor(delegateId: Int) : super(2) { this.delegateId = delegateId }

    override fun invoke(composer: Composer, signal: Int) {
        when (delegateId) {
            1 -> {
                if ((signal and 0xB) == 2 && (composer as ComposerImpl).skipping) composer.skipToGroupEnd()
                else AppHelpers.IconImage(PainterResources.painterResource(R.drawable.ic_info_outlined, composer, 0), null, null, composer, 392, 2)
            }
            2 -> {
                // The early return keeps the node-building code below from running once the group
                // has been skipped.
                if ((signal and 0xB) == 2 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                    return
                }
                val baseModifier = ModifierCompanion.INSTANCE
                val fillModifier = androidx.compose.foundation.layout.e_2.c
                val measurePolicy = BoxLayouts.measurePolicy(Alignments.defaultAlignment, false)
                val composerImpl = composer as ComposerImpl
                val keyHash = composerImpl.compoundKeyHash
                val locals = composerImpl.currentCompositionLocalMap()
                val boxModifier = ComposedModifiers.materialize(composer, fillModifier)
                val factory = NodeCallbacks.nodeFactory
                // The node setters below require an ApplierBridge applier. With any other applier
                // the error is reported and the call throws instead of building the node.
                if (composerImpl.applier !is ApplierBridge) {
                    ComposeErrors.invalidApplier()
                    throw NullPointerException()
                }
                // A new node is created while the composer is inserting. On later runs the
                // existing node is reused, and the setters that follow update it.
                composerImpl.startReusableNode()
                if (composerImpl.inserting) {
                    composerImpl.createNode(factory)
                } else {
                    composerImpl.useNode()
                }
                // The measure policy, composition locals, key hash and modifier are applied to the
                // node in this order before any child is emitted.
                UiHelpers.setNodeValue(composer, measurePolicy, NodeCallbacks.setMeasurePolicy)
                UiHelpers.setNodeValue(composer, locals, NodeCallbacks.setLocals)
                val setKeyHash = NodeCallbacks.setCompositeKeyHash
                // Store the key hash only when inserting or when it changed.
                if (composerImpl.inserting || composerImpl.rememberedValue() != keyHash) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(keyHash, composerImpl, keyHash, setKeyHash)
                }
                UiHelpers.setNodeValue(composer, boxModifier, NodeCallbacks.setModifier)
                val iconModifier = androidx.compose.foundation.layout.e_2.s(
                    androidx.compose.ui.draw.a_2.i(
                        androidx.compose.foundation.layout.b_2.a.a(baseModifier, Alignments.iconAlignment),
                        90.0f,
                    ),
                    24,
                )
                // The arrow is emitted between startReusableNode and end, so it becomes the box
                // node's child.
                IconViews.icon(PainterResources.painterResource(R.drawable.ic_arrow_back, composer, 0), null, iconModifier, AppColors.iconTint, composer, 3128, 0)
                // end(true) closes the node opened by startReusableNode. Without it the group
                // structure would be left unbalanced.
                composerImpl.end(true)
            }
            else -> {
                if ((signal and 0xB) == 2 && (composer as ComposerImpl).skipping) composer.skipToGroupEnd()
                else AppHelpers.IconImage(PainterResources.painterResource(R.drawable.ic_close_dark, composer, 0), null, null, composer, 392, 2)
            }
        }
    }
}
