/*
 * Emits one layout node tagged "Container" with a top-start box measure policy and composes
 * content inside it, adding no draw modifier of its own. It follows the same fixed composer order
 * as ContainerContent: start a reusable node, create it when inserting or reuse it otherwise, set
 * the measure policy, locals, key hash and modifier, then invoke content and end the node.
 */
package app.ui.textfield

import app.ui.util.ComposeUtilsKt
import app.layout.BoxLayout
import app.modifier.Alignment
import app.modifier.ComposedModifier
import app.modifier.ModifierCompanion
import app.node.ComposeNode
import app.runtime.ApplierBridge
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.util.NodeUpdater
import kotlin.jvm.functions.Function2

/** Box holding the container slot. */
class PlainContainer(
    val content: Function2<Composer, Int, Unit>
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(o1: Any?, o2: Any?) {
        val o_ = o1 as Composer
        // The whole group is skipped when the low two bits of the flags equal 2 and the composer
        // can skip.
        if ((( o2 as Number).toInt() and 3) == 2 && (o_ as ComposerImpl).canSkip()) {
            (o_ as ComposerImpl).skipToGroupEnd()
        } else {
            val r_ = androidx.compose.ui.layout.a_2.i(ModifierCompanion.instance, "Container")
            val t_ = BoxLayout.measurePolicy(Alignment.topStart, true)
            val s_ = o_ as ComposerImpl
            val i  = s_.compoundKeyHash
            val y_ = s_.currentLocals()
            val r_1 = ComposedModifier.materialize(o_, r_)
            val b  = ComposeNode.nodeFactory
            if (s_.applier !is ApplierBridge) {
                ComposeUtilsKt.invalidApplier()
                throw NullPointerException()
            }
            s_.startReusableNode()
            if (s_.inserting) {
                s_.createNode(b)
            } else {
                s_.useNode()
            }
            NodeUpdater.update(o_, t_,  ComposeNode.setMeasurePolicy)
            NodeUpdater.update(o_, y_,  ComposeNode.setLocalMap)
            val j = ComposeNode.setKeyHash
            // The key hash is written only on insertion, or when the remembered value no longer
            // matches compoundKeyHash.
            if (s_.inserting || s_.rememberedValue() != i) {
                com.amplifyframework.auth.cognito.actions.a_2.t(i, s_, i, j)
            }
            NodeUpdater.update(o_, r_1,  ComposeNode.setModifier)
            this.content.invoke(o_, 0)
            s_.end(true)
        }
    }
}
