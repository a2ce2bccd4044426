/*
 * Composable bodies built around one State whose value is either composable content or a number,
 * chosen by kind. Kinds 0, 1 and 3 read the value as a Function2 and invoke it with flags 0. Kind
 * 0 first opens a box node with container semantics and closes it after the content. Kind 2 wraps
 * a kind-1 instance of this class in a pane container. Every other kind reads the value as a
 * fraction and shows it as a whole percentage, followed by a separate percent sign, in a row.
 */
package app.ui

import androidx.compose.foundation.layout.WithAlignmentLineElement
import app.database.queries.Formats
import composition.Containers
import composition.Updaters
import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.BoxPolicies
import layout.RowPolicies
import measure.AlignmentLines
import node.NodeSetters
import platform.Locals
import platform.SemanticsBlocks
import runtime.Applier
import runtime.Composer
import runtime.ComposerImpl
import runtime.State
import scope.Failures
import semantics.Semantics
import app.ui.ThemeColors
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier

/**
 * For kinds 0 to 3, color holds the content lambda. For the percentage kind it holds a Number. A
 * value of the other type makes the cast throw.
 */
class PercentageContentLambda(

    @JvmField val color: State<*>,

    @JvmField val kind: Int

) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(

        p1: Composer,

        p2: Int

    ) {
        when (kind) {
            0 -> {

                // Kinds 0 to 3 skip when changed masked with 3 equals 2 and the composer can skip.
                // The percentage kind uses mask 0xb instead.
                if ((p2 and 3) == 2) {
                    val s = p1 as ComposerImpl
                    if (s.canSkip()) {
                        s.skipToGroupEnd()
                        return
                    }
                }

                val modifier = Semantics.semantics(EmptyModifier.INSTANCE, false, SemanticLambdas.containerSemantics)
                val policy = BoxPolicies.boxPolicy(Alignments.boxAlignment, false)

                // Emits the box node around the content
                val s = p1 as ComposerImpl
                // Follows the usual node order: start the reusable node, create or reuse it, then
                // set the measure policy, locals, key hash and modifier. Content invoked before
                // end(true) becomes the box's child.
                val keyHash = s.compoundKeyHash
                val locals = s.currentLocals()
                val materialized = ComposedModifiers.materialize(p1, modifier)
                val factory = NodeSetters.factory
                if (s.applier !is Applier) {
                    Failures.invalidApplier()
                }
                s.startReusableNode()
                if (s.inserting) {
                    s.createNode(factory)
                } else {
                    s.useNode()
                }
                Updaters.set(p1, policy, NodeSetters.setMeasurePolicy)
                Updaters.set(p1, locals, NodeSetters.setLocalMap)
                val keyHashSetter = NodeSetters.setCompositeKeyHash
                // The key hash is rewritten only on insertion or when it differs from the
                // remembered value.
                if (s.inserting || s.rememberedValue() != keyHash) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(keyHash, s, keyHash, keyHashSetter)
                }
                Updaters.set(p1, materialized, NodeSetters.setModifier)

                (color.value as Function2<Composer, Int, Unit>).invoke(

                    p1,

                    0
                )

                // Closes the box, and it must pair with startReusableNode above.
                s.end(true)
            }

            1 -> {

                if ((p2 and 3) == 2) {
                    val s = p1 as ComposerImpl
                    if (s.canSkip()) {
                        s.skipToGroupEnd()
                        return
                    }
                }

                (color.value as Function2<Composer, Int, Unit>).invoke(

                    p1,

                    0
                )
            }

            2 -> {

                if ((p2 and 3) == 2) {
                    val s = p1 as ComposerImpl
                    if (s.canSkip()) {
                        s.skipToGroupEnd()
                        return
                    }
                }

                // The content is a new kind-1 instance over the same State. That instance invokes
                // the stored content without emitting a node of its own.
                Containers.container(
                    Semantics.semantics(EmptyModifier.INSTANCE, false, SemanticsBlocks.paneSemantics),
                    ComposableLambdas.create(-533674951, PercentageContentLambda(color, 1), p1),
                    p1,
                    48,
                    0
                )
            }

            3 -> {

                if ((p2 and 3) == 2) {
                    val s = p1 as ComposerImpl
                    if (s.canSkip()) {
                        s.skipToGroupEnd()
                        return
                    }
                }

                val local = Locals.current

                (color.value as Function2<Composer, Int, Unit>).invoke(

                    p1,

                    0
                )
            }

            else -> {

                if ((p2 and 0xb) == 2) {
                    val s = p1 as ComposerImpl
                    if (s.canSkip()) {
                        s.skipToGroupEnd()
                        return
                    }
                }

                val modifier = androidx.compose.foundation.layout.a_2.z(EmptyModifier.INSTANCE, 8, 0.0f, 0.0f, 0.0f, 14)
                // Row laid out from the start. Both texts below are its children until end(true).
                val policy = RowPolicies.rowPolicy(Arrangements.start, Alignments.rowAlignment, p1, 0)

                // Emits the row node holding the number and the percent sign
                val s = p1 as ComposerImpl
                val keyHash = s.compoundKeyHash
                val locals = s.currentLocals()
                val materialized = ComposedModifiers.materialize(p1, modifier)
                val factory = NodeSetters.factory
                if (s.applier !is Applier) {
                    Failures.invalidApplier()
                }
                s.startReusableNode()
                if (s.inserting) {
                    s.createNode(factory)
                } else {
                    s.useNode()
                }
                Updaters.set(p1, policy, NodeSetters.setMeasurePolicy)
                Updaters.set(p1, locals, NodeSetters.setLocalMap)
                val keyHashSetter = NodeSetters.setCompositeKeyHash
                if (s.inserting || s.rememberedValue() != keyHash) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(keyHash, s, keyHash, keyHashSetter)
                }
                Updaters.set(p1, materialized, NodeSetters.setModifier)

                // The fraction is scaled by 100 and truncated by toInt before formatting with %d,
                // so it is never rounded up. For example, 0.456 becomes 45.6 and then 45, and
                // 0.999 becomes 99.
                val percent = Formats.format(
                    arrayOf<Any?>(((color.value as Number).toFloat() * 100).toInt()),
                    1,
                    "%d",
                    "format(...)"
                )

                val typographyLocal = Typographies.local
                // The number and the percent sign take different styles from the current
                // Typography, which is read from the composition local.
                val numberStyle = (s.consume(typographyLocal) as Typography).numberStyle
                val weight = ThemeColors.accent
                // Both texts align to the first baseline, so the number and sign share a baseline
                // despite their different styles.
                val baseline = AlignmentLines.firstBaseline

                TextComposable(
                    percent, WithAlignmentLineElement(baseline), 0L, 0L, null, weight, null, 0L, null, null, 0L, 0,
                    false, 1, 0, null, numberStyle, p1, 196608, 3072, 57308
                )

                val symbolStyle = (s.consume(typographyLocal) as Typography).symbolStyle

                TextComposable(
                    "%", WithAlignmentLineElement(baseline), 0L, 0L, null, null, null, 0L, null, null, 0L, 0,
                    false, 0, 0, null, symbolStyle, p1, 6, 0, 65532
                )

                // Closes the row, so the percent sign must be emitted before this call to stay
                // inside it.
                s.end(true)
            }
        }
    }
}
