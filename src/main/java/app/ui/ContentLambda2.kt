/*
 * Renders a single string in one of several text styles, or parses it as a pattern, depending on
 * kind. The composable kinds run through invoke(Composer, Int). Each first tests the change flags
 * and may skip, then emits one or two texts with their own semantics, alignment, size or color.
 * Kind 10 also emits its own column node around its texts. The two-argument invoke sends kinds 3
 * and 4 to matchAt, returns out for kinds 5 and 8, and sends every other kind to the composable
 * body.
 */
package app.ui

import android.text.Annotation
import app.util.ParseError
import app.util.ParseResult
import app.util.checkStringRange
import app.util.stringResource
import composition.Updaters
import app.ui.button.ButtonContentLambda
import cyvinia.menstruationtracker.fertilityapp.R
import app.picker.FontSizeRange
import app.util2.UiHelpers
import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambdas
import layout.Arrangements
import layout.ColumnPolicies
import node.NodeSetters
import runtime.Applier
import runtime.Composer
import runtime.ComposerImpl
import runtime.Composers
import scope.Failures
import semantics.Semantics
import style.TextAlignment
import app.ui.ThemeColors
import ui.Alignments
import ui.ComposedModifiers
import ui.EmptyModifier
import app.calendar.draw.Dimensions
import widget.TextSemanticsLambda

// Several small lambdas sharing one class; kind selects the body.
class ContentLambda2(

    @JvmField val out: String?,

    @JvmField val kind: Int

) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * This is the composable body. Kinds 0 to 2 test changed with mask 3, and the other kinds use
     * mask 0xb.
     */
    fun invoke(composer: Composer, changed: Int) {

        when (kind) {
            0 -> {

                // The body is skipped only when the masked flags equal 2 and the composer says it
                // can skip. In that case skipToGroupEnd keeps the previous output and nothing is
                // emitted.
                if ((changed and 3) == 2) {
                    val s = composer as ComposerImpl
                    if (s.canSkip()) {
                        s.skipToGroupEnd()
                        return
                    }
                }

                val modifier = Semantics.semanticsOf(SemanticLambdas.labelSemantics)

                TextComposable(
                    out, modifier, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131068
                )
            }

            1 -> {

                if ((changed and 3) == 2) {
                    val s = composer as ComposerImpl
                    if (s.canSkip()) {
                        s.skipToGroupEnd()
                        return
                    }
                }

                val s = composer as ComposerImpl
                val text = out
                // The semantics block is rebuilt only when the text differs from the last
                // composition or nothing is stored yet (EMPTY). Otherwise the remembered block is
                // reused, so an unchanged string keeps the same block instance.
                val textChanged = s.changed(text)
                var block = s.rememberedValue()
                if (textChanged || block === Composers.EMPTY) {
                    block = TextSemanticsLambda(out, 6)
                    s.updateRememberedValue(block)
                }

                @Suppress("UNCHECKED_CAST")
                TextComposable(
                    text,
                    Semantics.semantics(EmptyModifier.INSTANCE, false, block as Function1<Any?, Unit>),
                    0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    s, 0, 0, 131068
                )
            }

            2 -> {

                if ((changed and 3) == 2) {
                    val s = composer as ComposerImpl
                    if (s.canSkip()) {
                        s.skipToGroupEnd()
                        return
                    }
                }

                val modifier = Semantics.semanticsOf(SemanticLambdas.headingSemantics)
                val alignment = TextAlignment(3)

                TextComposable(
                    out, modifier, 0L, 0L, null, null, null, 0L, null, alignment, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 130556
                )
            }

            6 -> {

                if ((changed and 0xb) == 2) {
                    val s = composer as ComposerImpl
                    if (s.canSkip()) {
                        s.skipToGroupEnd()
                        return
                    }
                }

                // The progress label from resources is always shown. The accent text of out
                // follows only when out is non-null, so a null out shows the label alone.
                TextComposable(
                    stringResource(R.string.course_your_progress, composer),
                    null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null,
                    composer, 0, 0, 131070
                )

                if (out != null) {

                    TextComposable(
                        out, null, 0L, 0L, null, ThemeColors.accent, null, 0L, null, null, 0L, 0, false, 0, 0,
                        null, null, composer, 196608, 0, 131038
                    )
                }
            }

            7 -> {

                if ((changed and 0xb) == 2) {
                    val s = composer as ComposerImpl
                    if (s.canSkip()) {
                        s.skipToGroupEnd()
                        return
                    }
                }

                // Passes a_2.a a composable lambda that renders out through ButtonContentLambda of
                // kind 5.
                androidx.compose.foundation.layout.a_2.a(
                    null,
                    null,
                    false,
                    ComposableLambdas.create(-363230789, ButtonContentLambda(out, 5), composer),
                    composer,
                    3072,
                    7
                )
            }

            9 -> {

                if ((changed and 0xb) == 2) {
                    val s = composer as ComposerImpl
                    if (s.canSkip()) {
                        s.skipToGroupEnd()
                        return
                    }
                }

                // Shows out at 20 sp with a 24 sp line height in the accent color.
                val fontSize = Dimensions.sp(20)
                val lineHeight = Dimensions.sp(24)
                val weight = ThemeColors.accent

                TextComposable(
                    out, null, 0L, fontSize, null, weight, null, 0L, null, null, lineHeight, 2, false, 0, 0, null,
                    null, composer, 199680, 54, 127958
                )
            }

            10 -> {

                if ((changed and 0xb) == 2) {
                    val s = composer as ComposerImpl
                    if (s.canSkip()) {
                        s.skipToGroupEnd()
                        return
                    }
                }

                // The column spaces its children by 10, and its policy combines that spacing with
                // the column alignment.
                val spacing = Arrangements.spacedBy(10)
                val modifier = androidx.compose.foundation.layout.a_2.w(EmptyModifier.INSTANCE, 24, 17)
                val policy = ColumnPolicies.columnPolicy(spacing, Alignments.columnAlignment, composer, 6)

                // Emits the column node that holds both texts
                val s = composer as ComposerImpl
                // Node emission follows a fixed order. First the key hash, locals and materialized
                // modifier are gathered. Then the reusable node is started and is created on
                // insertion or reused otherwise. Last, the measure policy, locals, key hash and
                // modifier are applied. Everything emitted before end(true) becomes a child of the
                // column.
                val keyHash = s.compoundKeyHash
                val locals = s.currentLocals()
                val materialized = ComposedModifiers.materialize(composer, modifier)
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
                Updaters.set(composer, policy, NodeSetters.setMeasurePolicy)
                Updaters.set(composer, locals, NodeSetters.setLocalMap)
                val keyHashSetter = NodeSetters.setCompositeKeyHash
                // The key hash is written only on insertion or when the remembered value differs,
                // so an unchanged hash causes no update.
                if (s.inserting || s.rememberedValue() != keyHash) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(keyHash, s, keyHash, keyHashSetter)
                }
                Updaters.set(composer, materialized, NodeSetters.setModifier)

                TextComposable(
                    stringResource(R.string.future_day_symptoms_title, composer),
                    androidx.compose.foundation.layout.e_2.d(EmptyModifier.INSTANCE, 1.0f),
                    0L, 0L, null, null, null, 0L, null, TextAlignment(3), 0L, 0, false, 0, 0, null, null,
                    composer, 48, 0, 130556
                )

                val weight = ThemeColors.secondary
                val fullWidth = androidx.compose.foundation.layout.e_2.d(EmptyModifier.INSTANCE, 1.0f)
                val alignment = TextAlignment(3)

                // Below the title comes out itself in the secondary color, with the same full
                // width and alignment.
                TextComposable(
                    out, fullWidth, 0L, 0L, null, weight, null, 0L, null, alignment, 0L, 0, false, 0, 0, null, null,
                    composer, 196656, 0, 130524
                )

                // Closes the column opened by startReusableNode. Without this call, later nodes
                // would nest inside the column.
                s.end(true)
            }

            else -> {

                if ((changed and 0xb) == 2) {
                    val s = composer as ComposerImpl
                    if (s.canSkip()) {
                        s.skipToGroupEnd()
                        return
                    }
                }

                // Covers any kind not handled above: a placeholder for out, sized within 16 to 20
                // sp, in the accent color.
                val fontSizeRange = FontSizeRange(Dimensions.sp(16), Dimensions.sp(20))
                val weight = ThemeColors.accent

                UiHelpers.textFieldPlaceholder(
                    out, fontSizeRange, null, 0L, null, weight, null, 0L, null, null, 0L, 2, false, 1, 0, null,
                    false, null, composer, 196656, 3120, 251868
                )
            }
        }
    }

    /**
     * This is the entry point when the lambda is called through Function2, and the arguments are
     * cast per kind. Composable kinds expect a Composer and a Number. Kinds 3 and 4 expect a
     * String and an index. Kinds 5 and 8 expect a String and an Annotation.
     */
    override fun invoke(

        p1: Any?,

        p2: Any?

    ): Any? {

        return when (kind) {
            0 -> invoke(p1 as Composer, (p2 as Number).toInt())

            1 -> invoke(p1 as Composer, (p2 as Number).toInt())

            2 -> invoke(p1 as Composer, (p2 as Number).toInt())

            3 -> {
                val input = p1 as String
                matchAt((p2 as Number).toInt(), input)
            }

            4 -> {
                val input = p1 as String
                matchAt((p2 as Number).toInt(), input)
            }

            // Kinds 5 and 8 only force the two casts, which throw on a wrong type, and then return
            // out.
            5 -> {
                p1 as String
                p2 as Annotation
                out
            }

            6 -> invoke(p1 as Composer, (p2 as Number).toInt())

            7 -> invoke(p1 as Composer, (p2 as Number).toInt())

            8 -> {
                p1 as String
                p2 as Annotation
                out
            }

            9 -> invoke(p1 as Composer, (p2 as Number).toInt())

            10 -> invoke(p1 as Composer, (p2 as Number).toInt())

            else -> invoke(p1 as Composer, (p2 as Number).toInt())
        }
    }

    /**
     * Matches out in input at index and returns the next position together with the matched value.
     * Kind 3 treats out as a set of single characters, and every other kind treats it as a
     * literal. out must be non-null, or the !! throws.
     */
    fun matchAt(

        index: Int,

        input: String

    ): ParseResult {

        when (kind) {
            3 -> run {

                checkStringRange(
                    index,
                    1,
                    input
                )

                // Example: out = "+-", input = "3-4", index 1. The character read is '-', which is
                // in out, so the result is ParseResult(2, '-'). With input "3*4" nothing matches
                // and ParseError is thrown at index 1.
                val char = input[index]

                // Matches the character against any of the expected ones
                val parseResult = out!!.let { expected ->

                    expected.firstOrNull {

                        it == char

                    }?.let {

                        ParseResult(index + 1, it)
                    }
                }

                return when (val result = parseResult) {
                    null -> throw ParseError(
                        index,
                        input,

                        "expected one of `$out` " +

                                "found $char"
                    )

                    else -> result
                }
            }

            else -> {

                // Example: out = "ab", input = "xabc", index 1. The substring read is "ab", so the
                // result is ParseResult(3, "ab"). At index 2 the substring is "bc", and the error
                // reports that text as found.
                val value = out!!

                // The range check gets the full literal length, because substring reads exactly
                // that many characters.
                checkStringRange(

                    index,

                    value.length,

                    input
                )

                val substring = input.substring(

                    startIndex = index,

                    endIndex = index + value.length

                )

                return when {
                    substring == value ->
                        ParseResult(

                            index + value.length,

                            value
                        )

                    else ->
                        throw ParseError(

                            index,

                            input,

                            "expected `$value` " +
                                    "found `$substring`"
                        )
                }
            }
        }
    }
}
