/*
 * Emits one layout node tagged "Container" with a top-start box measure policy and composes
 * content inside it. The node's modifier also carries a ContainerRef built from a reference to
 * valueState and the given modifier. The composer steps run in a fixed order: start a reusable
 * node, create or reuse it, set the measure policy, locals, key hash and modifier, invoke content,
 * then end the node.
 */
package app.ui.textfield

import app.ui.util.ComposeUtilsKt
import app.draw.ContainerRef
import app.layout.BoxLayout
import app.screen.ComposeModifier
import app.metrics.TextFieldMetrics
import app.modifier.Alignment
import app.modifier.ComposedModifier
import app.modifier.ModifierCompanion
import app.node.ComposeNode
import app.runtime.ApplierBridge
import app.runtime.Composer
import app.runtime.ComposerImpl
import app.runtime.MutableState
import app.util.NodeUpdater
import kotlin.jvm.functions.Function2

/** Box holding the container slot, drawn through a modifier tied to [valueState] and [modifier]. */
class ContainerContent(
    val valueState: MutableState<*>,
    val modifier: ComposeModifier,
    val content: Function2<Composer, Int, Unit>
) : kotlin.jvm.internal.Lambda<Unit>(2), Function2<Any?, Any?, Unit> {
    override fun invoke(o1: Any?, o2: Any?) {
        val o_ = o1 as Composer
        if (((o2 as Number).toInt() and 3) == 2 && (o_ as ComposerImpl).canSkip()) {
            (o_ as ComposerImpl).skipToGroupEnd()
        } else {
            // ValueReference.get reads valueState.value on every call, so ContainerRef holds a
            // reference to the state itself rather than a copy of its current value.
            val reference = ValueReference(valueState, MutableState::class.java, "value", "getValue()Ljava/lang/Object;", 0)
            val a = TextFieldMetrics.padding
            val r_  = androidx.compose.ui.draw.a_2.g(androidx.compose.ui.layout.a_2.i(ModifierCompanion.instance, "Container"), ContainerRef(reference, modifier))
            val t_ = BoxLayout.measurePolicy(Alignment.topStart, true)
            val s_ = o_ as ComposerImpl
            val i  = s_.compoundKeyHash
            val y_ = s_.currentLocals()
            val r_1 = ComposedModifier.materialize(o_, r_)
            val b  = ComposeNode.nodeFactory
            // Node creation goes ahead only when the applier is an ApplierBridge; otherwise
            // invalidApplier runs and a thrown exception ends the call.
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
            // The key hash is written only when inserting, or when the remembered value differs
            // from the current compoundKeyHash.
            if (s_.inserting || s_.rememberedValue() != i) {
                com.amplifyframework.auth.cognito.actions.a_2.t(i, s_, i, j)
            }
            NodeUpdater.update(o_, r_1,  ComposeNode.setModifier)
            this.content.invoke(o_, 0)
            s_.end(true)
        }
    }
}
