/*
 * Packs up to four untyped arguments and an integer kind into one two-argument function object
 * that is called with a Composer and an Int of changed bits. invoke unboxes those two values and
 * hands them to render, which switches on kind. Kinds 0, 1, 2, 5 and 7 go to private helpers,
 * while 3, 4, 6, 8 through 12 and every other value are handled inline. Each branch first casts
 * the stored arguments to the types it needs, so an instance built with a kind that does not match
 * its arguments throws a ClassCastException when render runs. Most branches emit layout nodes by
 * hand with the same start, create-or-reuse, Updater and endNode sequence, and they wrap
 * conditional content in replace groups so slot positions stay stable across recompositions.
 */
@file:OptIn(InternalComposeApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.transition

import androidx.compose.runtime.Applier
import androidx.compose.ui.materialize
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.node.ComposeUiNode

import U.Z0_2
import U.a1_2
import U.b1_2
import U.l3_2
import U.s3_2
import U.u3_2
import android.content.Context
import android.content.res.Configuration
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import app.calendar6.CycleScreenKt
import app.content3.ContentLambda2
import app.content3.SheetComposables
import app.cycle3.LansaNexViewKt
import app.cycle3.CycleInfo
import app.cycle3.CyclesDynamicViewState
import app.cycle3.MedicalInfoComponents
import app.cycle3.MedicalInfoViewState
import app.cycle3.MedicalNoteContent
import app.cycle3.PaintingLambda
import app.cycle3.PaywallViewKt
import app.di2.SharedHelpers
import app.ui.dialog.DialogComposables
import app.flow2.AlertState
import app.mainscreen.MainScreenModalsStates
import app.mainscreen.MainScreenViewState
import app.navigation2.CycleLambda
import app.notifications2.CloseEventHandler
import app.notifications2.SettingsViewModel
import cyvinia.ui.preenroll.PreEnrollPopupsKt
import app.search.state.SearchFieldState
import app.search.ui.SearchPlaceholder
import app.section.SectionCrossfade
import app.section.SectionHeader
import app.settings.state.SettingUnit
import app.text.UiText
import app.ui.AppColors
import app.widgets.WidgetType
import chat3.ChatActionLambda
import chat3.ChatDetailsViewModel
import chat3.ChatScreenKt
import chat3.ChatStyles
import chat3.SheetContentLambda
import app.content3.F_2
import app.content3.M0_2
import app.content3.Q0_2
import app.content3.U0_2

/**
 * Composable content lambda; [kind] selects which piece of UI is emitted from the captured arguments.
 */
class ScreenContent(
    val firstArg: Any?,
    val secondArg: Any?,
    val thirdArg: Any?,
    val fourthArg: Any?,
    val kind: Int,
) : Function2<Any?, Any?, Any?>, kotlin.jvm.internal.r_2(2) {

    /**
     * Secondary constructor that always yields kind 5, the path into renderExpandableSection. Its
     * parameter order differs from the primary constructor. The Function1 comes first and is
     * stored as secondArg, and the M0_2 holder comes second and is stored as firstArg, so callers
     * must pass them in this order. thirdArg and fourthArg keep their positions, and the four
     * declared types match the casts renderExpandableSection performs.
     */
    constructor(
        secondArg: Function1<*, *>,
        firstArg: M0_2<*>,
        thirdArg: Int?,
        fourthArg: Function1<*, *>
    ) : this(firstArg, secondArg, thirdArg, fourthArg, 5)

    /**
     * Used for kind 0. startFraction is 1.0 when transitionHolder.a.a() equals thirdArg and 0.0
     * otherwise. endFraction is 1.0 when transitionHolder.d.value equals thirdArg. For example,
     * with thirdArg 3, a.a() returning 3 and d.value holding 5, Q0_2.b receives 1.0 and 0.0. The
     * resulting chipState keys a remembered ChipStateHolder that builds the node's modifier, and
     * fourthArg is invoked inside the emitted node.
     */
    private fun renderCycleSelector(composer: Composer, changed: Int) {
        // Only the low two bits of changed are tested here, unlike the 0xb mask the other kinds
        // use. With changed = 2 or 10 the masked value is 2, and a skipping composer jumps to the
        // group end, so the earlier output stays. With changed = 3 the body always runs.
        if ((changed and 3) == 2) {
            val composerImpl = composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // All three non-function casts must succeed before anything is emitted: firstArg must be
        // an M0_2 and secondArg an F_2.
        val transitionHolder = firstArg as M0_2<*>
        // ContentLambda tag 2 wraps secondArg. It is invoked below with transitionHolder.f(), and
        // its result is cast to F_2, so secondArg must lead to a value of that type.
        val chipContent = ContentLambda(2, secondArg as F_2<*>)
        val chipColorProvider = U0_2.a
        val currentValue = transitionHolder.a.a()
        val composerImpl = composer
        // Each equality test is bracketed by its own start and end replace group pair. Both pairs
        // reuse the key -438678252, and each pair is closed before the next one opens, so the
        // composer's group stack stays balanced.
        composerImpl.startReplaceGroup(-438678252)
        val targetValue = thirdArg
        // The comparison uses equals, so a null thirdArg matches only a null current value, and
        // boxed numbers compare by value, not identity.
        val startFraction = if (currentValue == targetValue) 1.0F else 0.0F
        composerImpl.endReplaceGroup()
        val startFractionBoxed = startFraction
        val animatedValue = transitionHolder.d.value
        composerImpl.startReplaceGroup(-438678252)
        val endFraction = if (animatedValue == targetValue) 1.0F else 0.0F
        composerImpl.endReplaceGroup()
        val chipState = Q0_2.b(transitionHolder, startFractionBoxed, endFraction, chipContent.invoke(transitionHolder.f(), composer, 0) as F_2<*>, chipColorProvider, composer, 0)
        val modifierCompanion = j0.o_2.b
        // chipState is the remember key. When composer.changed reports a different value, or the
        // slot still holds Composer.Empty on the first pass, a fresh ChipStateHolder(chipState, 0)
        // replaces the stored one. Otherwise the stored holder is reused, so its identity stays
        // stable across recompositions in which chipState is unchanged.
        val changedState = composerImpl.changed(chipState)
        var rememberedValue = composerImpl.rememberedValue()
        if (changedState || rememberedValue == Composer.Empty) {
            rememberedValue = ChipStateHolder(chipState, 0)
            composerImpl.updateRememberedValue(rememberedValue)
        }
        val modifier = androidx.compose.ui.graphics.a_2.p(modifierCompanion, rememberedValue as Function1<*, *>)
        val fourthArgFunction = fourthArg as Jb.c_2
        // Two replaceable groups are opened here before the node. Neither they nor the node
        // started below is ended by any line in this method before the final T_2.o call, so edits
        // must keep that call last.
        composerImpl.startReplaceableGroup(733328855)
        val measurePolicy = B.u_2.f(composerImpl)
        composerImpl.startReplaceableGroup(-1323940314)
        // Despite its name, compositionLocalRestoreCount holds compoundKeyHash. It is written to
        // the node through SetCompositeKeyHash only when the node is being inserted or the
        // remembered hash differs, so an unchanged hash is not reapplied on every recomposition.
        val compositionLocalRestoreCount = composerImpl.compoundKeyHash
        val compositionContext = composerImpl.currentCompositionLocalMap
        val applierFactory = ComposeUiNode.Constructor
        val boxContent = F0.D_2(modifier, 0)
        val composableLambdaKey = f0.d_2.a
        val composableLambda = f0.c_2(-1586257396, boxContent, true)
        // Every node opened in this file first checks that composerImpl.applier is an Applier<*>; invalidApplier()
        // runs only when it is not.
        if (composerImpl.applier !is Applier<*>) {
            invalidApplier()
        }
        // startReusableNode is followed by createNode or useNode. While inserting, a new
        // ComposeUiNode is built through ComposeUiNode.Constructor. On recomposition the existing
        // node is reused, and only the Updater setters below change it.
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(applierFactory)
        } else {
            composerImpl.useNode()
        }
        // Updater.set stores the value and runs the setter only while inserting or when the value
        // differs from the stored one. An unchanged measure policy or locals map therefore costs
        // just a comparison on later passes.
        Updater<ComposeUiNode>(composerImpl).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composerImpl).set(compositionContext, ComposeUiNode.SetResolvedCompositionLocals)
        val setterJ = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalRestoreCount) {
            composerImpl.updateRememberedValue(compositionLocalRestoreCount); composerImpl.apply(compositionLocalRestoreCount, setterJ)
        }
        // The lambda built from boxContent runs before fourthArg, inside the same node, so its
        // output comes first among the node's children.
        composableLambda.invoke(X.T0_2(composerImpl), composerImpl, 0)
        composerImpl.startReplaceableGroup(2058660585)
        // fourthArg is called with thirdArg itself, not with either value read from
        // transitionHolder. Only the two fractions above depend on the holder.
        fourthArgFunction.invoke(targetValue, composerImpl, 0)
        composerImpl.endReplaceGroup()
        T_2.o(composerImpl, true, false, false)
    }

    /**
     * Used for kind 1. firstArg is cast to a1_2, b1_2 and U.p_2, so one object must implement all
     * three types or a ClassCastException is thrown. The selected date and day count come through
     * the b1_2 view, and the view state comes from the U.p_2 view's d.value. The two callbacks are
     * U.q0_2 instances with tags 1 and 2. secondArg, thirdArg and fourthArg are passed straight
     * through to Z0_2.k.
     */
    private fun renderDatePickerField(composer: Composer, changed: Int) {
        if ((changed and 3) == 2) {
            val composerImpl = composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val datePickerState = firstArg as a1_2
        val datePickerInfo = datePickerState as b1_2
        val selectedDate = datePickerInfo.c()
        val baseDatePickerState = datePickerState as U.p_2
        // d.value must hold a V.w_2, and only its e field is passed on.
        val viewState = (baseDatePickerState.d.value as V.w_2).e
        val dayCount = datePickerInfo.b()
        val composerImpl = composer
        // Each callback is remembered against the same datePickerState in its own pair of changed
        // and rememberedValue calls. These consume consecutive slots, so swapping the two blocks
        // would read back the other tag's lambda on the next pass.
        val changedFirst = composerImpl.changed(datePickerState)
        var rememberedFirst = composerImpl.rememberedValue()
        val emptyMarker = Composer.Empty
        if (changedFirst || rememberedFirst == emptyMarker) {
            rememberedFirst = U.q0_2(datePickerState, 1)
            composerImpl.updateRememberedValue(rememberedFirst)
        }
        val onDateChange = rememberedFirst as Function1<*, *>
        val changedSecond = composerImpl.changed(datePickerState)
        var rememberedSecond = composerImpl.rememberedValue()
        if (changedSecond || rememberedSecond == emptyMarker) {
            rememberedSecond = U.q0_2(datePickerState, 2)
            composerImpl.updateRememberedValue(rememberedSecond)
        }
        // The a and b fields of the U.p_2 view are forwarded alongside the three remaining
        // arguments, each cast to the exact type Z0_2.k expects.
        Z0_2.k(selectedDate, viewState, dayCount, onDateChange, rememberedSecond as Function1<*, *>, secondArg as V.u_2, baseDatePickerState.a, thirdArg as U.m0_2, baseDatePickerState.b, fourthArg as U.c0_2, composerImpl, 0)
    }

    /**
     * Used for kind 2. It only casts and forwards: firstArg, secondArg and thirdArg go straight to
     * X6.a_2.K. fourthArg is wrapped in B.A0_2 tag 1 and then passed through f0.d_2.b with key
     * -1595763178. The fixed key ties the wrapped lambda to the same slot on every recomposition.
     */
    private fun renderDialogContent(composer: Composer, changed: Int) {
        // The mask 0xb (binary 1011) ignores bit 2. changed = 6 masks to 2 and may skip when the
        // composer is skipping, while changed = 10 masks to 10 and always runs the body.
        if ((changed and 0xb) == 2) {
            val composerImpl = composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        // The literal 234040 and the trailing 64 are passed to X6.a_2.K unchanged, and the null
        // fills the argument before them.
        X6.a_2.K(Le.x_2.a, androidx.compose.foundation.layout.e_2.c, firstArg as ia.m_2, secondArg as ia.l_2, thirdArg as e2.L_2, f0.d_2.b(-1595763178, B.A0_2(1, fourthArg as Function1<*, *>), composer), null, composer, 234040, 64)
    }

    /**
     * Used for kind 5, the kind set by the secondary constructor. It emits one node measured by
     * B.u_2.e(alignment, false) and materialized from fillElement. The node holds a header built
     * by kotlin.jvm.internal.q_2.a, followed by a V3.j_2.b call driven by the M0_2 holder.
     * secondFunction feeds both the header callback and the CycleLambda content, so passing a new
     * secondFunction instance rebuilds the header callback on the next recomposition.
     */
    private fun renderExpandableSection(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2) {
            val composerImpl = composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val modifierCompanion = j0.o_2.b
        val fillElement = androidx.compose.foundation.layout.e_2.c
        val secondFunction = secondArg as Function1<*, *>
        val transitionHolder = firstArg as M0_2<*>
        val thirdInt = thirdArg as Int?
        val fourthFunction = fourthArg as Function1<*, *>
        val alignment = j0.b_2.a
        val measurePolicy = B.u_2.e(alignment, false)
        val composerImpl = composer
        val compositionLocalRestoreCount = composerImpl.compoundKeyHash
        val compositionContext = composerImpl.currentCompositionLocalMap
        // materialize resolves composed modifier elements against the current composer before the
        // node is started. The result is stored with SetModifier after the key hash, in the setter
        // order used by the other hand-built nodes here.
        val modifier = composer.materialize(fillElement)
        val applierFactory = ComposeUiNode.Constructor
        if (composerImpl.applier !is Applier<*>) {
            invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(applierFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
        Updater<ComposeUiNode>(composer).set(compositionContext, ComposeUiNode.SetResolvedCompositionLocals)
        val setterJ = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalRestoreCount) {
            composerImpl.updateRememberedValue(compositionLocalRestoreCount); composerImpl.apply(compositionLocalRestoreCount, setterJ)
        }
        Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
        val boxInstance = androidx.compose.foundation.layout.b_2.a
        // The header callback is remembered against secondFunction. jd.a_2.j(14, secondFunction,
        // composerImpl) runs on the first pass or when secondFunction changes, and the stored
        // value is reused otherwise. Either way the value must be a Function0, or the cast throws.
        composerImpl.startReplaceGroup(-1318842107)
        val changedFunction = composerImpl.changed(secondFunction)
        val rememberedFunction = composerImpl.rememberedValue()
        val function = (if (changedFunction || rememberedFunction == Composer.Empty) jd.a_2.j(14, secondFunction, composerImpl) else rememberedFunction) as Function0<*>
        composerImpl.endReplaceGroup()
        // The header modifier starts from modifierCompanion, takes the value 8f and the same
        // alignment used for the measure policy, and is then given 1.0F. SectionHeader.icon is
        // passed alongside, together with the flags 196608 and 28.
        kotlin.jvm.internal.q_2.a(function, j0.a_2.e(boxInstance.a(androidx.compose.foundation.layout.a_2.v(androidx.compose.foundation.layout.a_2.A(modifierCompanion), 8f), alignment), 1.0F), false, null, null, SectionHeader.icon, composer, 196608, 28)
        // CycleLambda tag 6 captures thirdInt, secondFunction and fourthFunction inside a lambda
        // keyed 1874050514. transitionHolder and SectionCrossfade.contentKey are passed alongside,
        // and the literal 500 goes into v.f_2.t.
        V3.j_2.b(transitionHolder, null, v.f_2.t(500, 0, null, 6), SectionCrossfade.contentKey, f0.d_2.b(1874050514, CycleLambda(thirdInt, secondFunction, fourthFunction, 6), composer), composer, 28032, 1)
        // Closes the single node opened above. The header and the V3.j_2.b content are its
        // children.
        composerImpl.endNode()
    }

    /**
     * Used for kind 7. It builds three nodes: an outer one measured by columnMeasure, a first
     * child measured by boxMeasure that holds secondString and, when it is non-null, thirdString,
     * and a second child that holds fourthString. firstArg is read only as a nullable Int that
     * decides one value of the second child's modifier.
     */
    private fun renderLabeledText(composer: Composer, changed: Int) {
        if ((changed and 0xb) == 2) {
            val composerImpl = composer
            if (composerImpl.skipping) {
                composerImpl.skipToGroupEnd()
                return
            }
        }
        val modifierCompanion = j0.o_2.b
        // The base modifier takes 16f and 0.0F with the trailing 2; this is the outer node's
        // modifier, materialized below.
        val modifier = androidx.compose.foundation.layout.a_2.x(modifierCompanion, 16f, 0.0F, 2)
        val verticalAlignment = j0.b_2.R
        val firstInt = firstArg as Int?
        val secondString = secondArg as String
        val thirdString = thirdArg as String?
        val fourthString = fourthArg as String
        val columnMeasure = B.l0_2.a(B.o_2.a, verticalAlignment, composer, 48)
        val composerImpl = composer
        val compositionLocalRestoreCount = composerImpl.compoundKeyHash
        val compositionContext = composerImpl.currentCompositionLocalMap
        val modifier1 = composer.materialize(modifier)
        val applierFactory = ComposeUiNode.Constructor
        // isApplier is computed once and reused for all three nodes below, because the applier
        // does not change within one call.
        val isApplier = composerImpl.applier is Applier<*>
        if (!isApplier) {
            invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(applierFactory)
        } else {
            composerImpl.useNode()
        }
        val setterG = ComposeUiNode.SetMeasurePolicy
        Updater<ComposeUiNode>(composer).set(columnMeasure, setterG)
        val setterF = ComposeUiNode.SetResolvedCompositionLocals
        Updater<ComposeUiNode>(composer).set(compositionContext, setterF)
        val setterJ = ComposeUiNode.SetCompositeKeyHash
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalRestoreCount) {
            composerImpl.updateRememberedValue(compositionLocalRestoreCount); composerImpl.apply(compositionLocalRestoreCount, setterJ)
        }
        val setterD = ComposeUiNode.SetModifier
        Updater<ComposeUiNode>(composer).set(modifier1, setterD)
        val spacerModifier = B.o0_2.a(B.p0_2.a, modifierCompanion, 1.0F)
        val boxMeasure = B.A_2.a(B.o_2.g(2f), j0.b_2.T, composer, 6)
        val compositionLocalRestoreCount2 = composerImpl.compoundKeyHash
        val compositionContext2 = composerImpl.currentCompositionLocalMap
        val modifier2 = composer.materialize(spacerModifier)
        // This is the second node. It follows the same emit sequence as the outer node and reuses
        // applierFactory and the setters fetched above. compoundKeyHash and the locals map are
        // read again at this position so that this node gets the values of its own depth.
        if (!isApplier) {
            invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(applierFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(boxMeasure, setterG)
        Updater<ComposeUiNode>(composer).set(compositionContext2, setterF)
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalRestoreCount2) {
            composerImpl.updateRememberedValue(compositionLocalRestoreCount2); composerImpl.apply(compositionLocalRestoreCount2, setterJ)
        }
        Updater<ComposeUiNode>(composer).set(modifier2, setterD)
        // secondString is the only per-instance value in this call. The empty string and the other
        // arguments are passed to V3.c_2.b as they stand.
        V3.c_2.b(secondString, null, rg.l_2.d, null, "", null, rg.r_2.b, composer, 1597824, 42)
        // The optional thirdString text is wrapped in a replace group. When it appears or
        // disappears between recompositions, only that group is inserted or removed, and the slots
        // of the content after it do not shift.
        composerImpl.startReplaceGroup(-741723916)
        if (thirdString != null) {
            val size1 = P3.A_2.q(15)
            val size2 = P3.A_2.q(20)
            l3_2.b(thirdString, null, 0L, size1, null, U0.m_2.g, null, 0L, null, null, size2, 0, false, 1, 0, null, null, composer, 199680, 3078, 121814)
        }
        composerImpl.endReplaceGroup()
        // Ends the boxMeasure node. The next node is its sibling inside the outer node, not its
        // child.
        composerImpl.endNode()
        val verticalCenter = j0.b_2.i
        // The value after the base modifier is 26 when firstInt is non-null and 0 otherwise. For
        // example, firstArg = 5 and firstArg = 0 both give 26, and only null gives 0. The trailing
        // 13 is passed as it stands.
        val columnModifier = androidx.compose.foundation.layout.a_2.z(androidx.compose.foundation.layout.e_2.c(modifierCompanion, 1.0F), 0.0F, if (firstInt != null) 26.toFloat() else 0.0F, 0.0F, 0.0F, 13)
        val measurePolicy = B.u_2.e(verticalCenter, false)
        val compositionLocalRestoreCount3 = composerImpl.compoundKeyHash
        val compositionContext3 = composerImpl.currentCompositionLocalMap
        val modifier3 = composer.materialize(columnModifier)
        if (!isApplier) {
            invalidApplier()
        }
        composerImpl.startReusableNode()
        if (composerImpl.inserting) {
            composerImpl.createNode(applierFactory)
        } else {
            composerImpl.useNode()
        }
        Updater<ComposeUiNode>(composer).set(measurePolicy, setterG)
        Updater<ComposeUiNode>(composer).set(compositionContext3, setterF)
        if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalRestoreCount3) {
            composerImpl.updateRememberedValue(compositionLocalRestoreCount3); composerImpl.apply(compositionLocalRestoreCount3, setterJ)
        }
        Updater<ComposeUiNode>(composer).set(modifier3, setterD)
        // fourthString is drawn with the same two sizes, 15 and 20, as the optional thirdString,
        // but with different flags.
        l3_2.b(fourthString, null, 0L, P3.A_2.q(15), null, null, null, 0L, null, null, P3.A_2.q(20), 0, false, 1, 0, null, null, composer, 3072, 3078, 121846)
        composerImpl.endNode()
        // There are two ends here. The first closes the fourthString node, and the second closes
        // the outer columnMeasure node.
        composerImpl.endNode()
    }

    /**
     * Dispatches on kind. Every branch begins by testing changed against a mask and
     * composer.skipping, and it returns early when both say nothing needs redrawing. Kinds 0, 1,
     * 2, 5 and 7 run this test inside their helpers. The locals set up before the when are shared
     * by the inline branches: modifierCompanion is the base modifier, nullMarker is Composer.Empty
     * for remember checks, and fillMarker, verticalAlignment, spacerModifier and paymentStyles are
     * layout arguments. Each branch returns on its own, and none falls through.
     */
    fun render(composer: Composer, changed: Int) {
        val spacerModifier = androidx.compose.foundation.layout.b_2.a
        val verticalAlignment = j0.b_2.a
        val nullMarker = Composer.Empty
        val fillMarker = j0.b_2.T
        val paymentStyles = B.p0_2.a
        val modifierCompanion = j0.o_2.b
        val kindValue = kind
        val fourthValue = fourthArg
        val thirdValue = thirdArg
        val secondValue = secondArg
        val firstValue = firstArg
        // Kinds outside 0 to 12, including negative numbers, all reach the else branch, which
        // expects a j0.r_2, a String and two UiText values.
        when (kindValue) {
            0 -> {
                renderCycleSelector(composer, changed)
                return
            }
            1 -> {
                renderDatePickerField(composer, changed)
                return
            }
            2 -> {
                renderDialogContent(composer, changed)
                return
            }
            3 -> {
                if ((changed and 0xb) == 2) {
                    val composerImpl = composer
                    if (composerImpl.skipping) {
                        composerImpl.skipToGroupEnd()
                        return
                    }
                }
                // Kind 3 forwards its four arguments to P2.g_2.q with flag 0. firstValue must be a
                // State, and secondValue and thirdValue must be non-null Strings, or the casts
                // throw.
                P2.g_2.q(firstValue as State<*>, secondValue as String, thirdValue as String, fourthValue as Function1<*, *>, composer, 0)
                return
            }
            4 -> {
                run {
                    if ((changed and 0xb) == 2) {
                        val composerImpl = composer
                        if (composerImpl.skipping) {
                            composerImpl.skipToGroupEnd()
                            return
                        }
                    }
                    // Kind 4 shows SheetComposables.ModalSheet. Its first callback is
                    // ChatActionLambda tag 3, and its two content lambdas are keyed -600988600 and
                    // -935822420. Both capture the view model, and the second also captures
                    // secondValue as a C.G_2 and thirdValue as a State.
                    val color = AppColors.sheetBackground
                    val viewModel = firstValue as ChatDetailsViewModel
                    SheetComposables.ModalSheet(false, ChatActionLambda(viewModel, 3), color, ChatStyles.headerContent, f0.d_2.b(-600988600, SheetContentLambda(viewModel, 1), composer), f0.d_2.b(-935822420, CycleLambda(secondValue as C.G_2, viewModel, thirdValue as State<*>, 2), composer), composer, 224256, 1)
                    val stateHolder = fourthValue as State<*>
                    val minHeight = ChatScreenKt.minHeight
                    // The current AlertState in fourthValue decides the dialog. Only
                    // AlertState.RestartChat shows RestartChatDialog, with ChatActionLambda tags 7
                    // and 8 as its two callbacks. Null or any other state shows nothing after the
                    // sheet.
                    if ((stateHolder.value as AlertState?) != null && (stateHolder.value as AlertState?) == AlertState.RestartChat) {
                        DialogComposables.RestartChatDialog(ChatActionLambda(viewModel, 7), ChatActionLambda(viewModel, 8), composer, 0)
                    }
                    return
                }
            }
            5 -> {
                renderExpandableSection(composer, changed)
                return
            }
            6 -> {
                run {
                    if ((changed and 0xb) == 2) {
                        val composerImpl = composer
                        if (composerImpl.skipping) {
                            composerImpl.skipToGroupEnd()
                            return
                        }
                    }
                    // Kind 6 passes popupState and sheetState to PreEnrollPopups, along with two
                    // callbacks derived from thirdValue. Each callback is remembered in its own
                    // replace group keyed on that same function. A new thirdValue instance
                    // rebuilds both on that pass: jd.a_2.m tag 8 for the Function1 and T_2.m tag 5
                    // for the Function0.
                    val cancelledState = (firstValue as MainScreenViewState).popupState
                    val modalState = (secondValue as MainScreenModalsStates).sheetState
                    val composerImpl = composer
                    composerImpl.startReplaceGroup(-1499881149)
                    val function = thirdValue as Function1<*, *>
                    val changedFunction = composerImpl.changed(function)
                    val rememberedFunction = composerImpl.rememberedValue()
                    val function1 = (if (changedFunction || rememberedFunction == nullMarker) jd.a_2.m(8, function, composerImpl) else rememberedFunction) as Function1<*, *>
                    composerImpl.endReplaceGroup()
                    composerImpl.startReplaceGroup(-1499881062)
                    val changedFunction2 = composerImpl.changed(function)
                    val rememberedFunction2 = composerImpl.rememberedValue()
                    val function2 = (if (changedFunction2 || rememberedFunction2 == nullMarker) T_2.m(5, function, composerImpl) else rememberedFunction2) as Function0<*>
                    composerImpl.endReplaceGroup()
                    // fourthValue is passed unchanged as a Function2. The null and the flags 64
                    // and 16 go through as they stand.
                    PreEnrollPopupsKt.PreEnrollPopups(cancelledState, modalState, function1, function2, null, fourthValue as Function2<*, *, *>, composerImpl, 64, 16)
                    return
                }
            }
            7 -> {
                renderLabeledText(composer, changed)
                return
            }
            8 -> {
                run {
                    if ((changed and 0xb) == 2) {
                        val composerImpl = composer
                        if (composerImpl.skipping) {
                            composerImpl.skipToGroupEnd()
                            return
                        }
                    }
                    // Kind 8 builds the cycle dynamics card. An outer node holds the title, an
                    // optional widget, and an alignmentEnd node that stacks the content node and
                    // an optional prompt. showLogPrompt (held in hasPremium) and showPaywall
                    // together decide three things: where the widget appears, whether the
                    // contentBlur and lockedOverlay wrappers are applied to the content, and which
                    // prompt follows the content.
                    val animatedModifier = androidx.compose.animation.a_2.a(modifierCompanion)
                    val paddingValue = 16f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.z(animatedModifier, 0.0F, paddingValue, 0.0F, 0.0F, 13)
                    val cycleInfo = firstValue as CyclesDynamicViewState
                    val function = secondValue as Function1<*, *>
                    val function1 = thirdValue as Function0<*>
                    val function2 = fourthValue as Function0<*>
                    val centerCol = B.o_2.c
                    val measurePolicy = B.A_2.a(centerCol, fillMarker, composer, 0)
                    val composerImpl = composer
                    val compositionLocalRestoreCount = composerImpl.compoundKeyHash
                    val compositionContext = composerImpl.currentCompositionLocalMap
                    val modifier = composer.materialize(paddedModifier)
                    val applierFactory = ComposeUiNode.Constructor
                    val isApplier = composerImpl.applier is Applier<*>
                    if (!isApplier) {
                        invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(applierFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setterG = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setterG)
                    val setterF = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(compositionContext, setterF)
                    val setterJ = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalRestoreCount) {
                        composerImpl.updateRememberedValue(compositionLocalRestoreCount); composerImpl.apply(compositionLocalRestoreCount, setterJ)
                    }
                    val setterD = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(modifier, setterD)
                    // The title comes from the cycles_dynamic_widget_title resource. Its style is
                    // the j field of the typography object read from the u3_2.a composition local,
                    // and it is given size 22 and U0.m_2.R.
                    val title = T4.t_2.L(cyvinia.menstruationtracker.fertilityapp.R.string.cycles_dynamic_widget_title, composer)
                    val typography = u3_2.a
                    val composerImpl1 = composer
                    val textStyle = (composerImpl1.consume(typography) as s3_2).j
                    val fontSizeMode = U0.m_2.R
                    val size22 = P3.A_2.q(22)
                    l3_2.b(title,
                        androidx.compose.foundation.layout.a_2.x(androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0F), paddingValue, 0.0F, 2),
                        0L,
                        0L,
                        null,
                        fontSizeMode,
                        null,
                        0L,
                        null,
                        null,
                        size22,
                        0,
                        false,
                        0,
                        0,
                        null,
                        textStyle,
                        composer,
                        196656,
                        6,
                        64476
                    )
                    composerImpl.startReplaceGroup(-1058648346)
                    val hasPremium = cycleInfo.showLogPrompt
                    val showPaywall = cycleInfo.showPaywall
                    // The X6.a_2.a0 widget appears once in either case. When either flag is set it
                    // is drawn here, above the content. When neither is set it is drawn inside the
                    // content further down, after the summary text. For example, showLogPrompt
                    // true with showPaywall false draws it here.
                    if (hasPremium || showPaywall) {
                        androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(modifierCompanion, 2f), composer)
                        X6.a_2.a0(
                            WidgetType.CycleDynamics,
                            function,
                            androidx.compose.foundation.layout.e_2.d(androidx.compose.foundation.layout.a_2.x(modifierCompanion, paddingValue, 0.0F, 2), 1.0F),
                            composer,
                            390,
                            0
                        )
                    }
                    composerImpl.endReplaceGroup()
                    // alignmentEnd is a measure policy from B.u_2.e with j0.b_2.w. The content
                    // node and the prompt that follows it both become children of this node.
                    val alignmentEnd = B.u_2.e(j0.b_2.w, false)
                    val compositionLocalRestoreCount2 = composerImpl.compoundKeyHash
                    val compositionContext2 = composerImpl.currentCompositionLocalMap
                    val modifier2 = composer.materialize(modifierCompanion)
                    if (!isApplier) {
                        invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(applierFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(alignmentEnd, setterG)
                    Updater<ComposeUiNode>(composer).set(compositionContext2, setterF)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalRestoreCount2) {
                        composerImpl.updateRememberedValue(compositionLocalRestoreCount2); composerImpl.apply(compositionLocalRestoreCount2, setterJ)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier2, setterD)
                    // showLogPrompt is read a second time into hasPremium2, while showPaywall
                    // keeps its earlier read. Every branch from here on uses hasPremium2.
                    val hasPremium2 = cycleInfo.showLogPrompt
                    // Example: with both flags false the content modifier is modifierCompanion
                    // itself. With either flag true it is first passed through draw.a_2.b with
                    // CycleScreenKt.contentBlur and then draw.a_2.g with
                    // PaintingLambda.lockedOverlay. Only after that is the 16 value applied.
                    val contentModifier = androidx.compose.foundation.layout.a_2.x(
                        if (!hasPremium2 && !showPaywall) modifierCompanion else androidx.compose.ui.draw.a_2.g(androidx.compose.ui.draw.a_2.b(modifierCompanion, CycleScreenKt.contentBlur), PaintingLambda.lockedOverlay),
                        paddingValue,
                        0.0F,
                        2
                    )
                    val measurePolicy2 = B.A_2.a(centerCol, fillMarker, composer, 0)
                    val compositionLocalRestoreCount3 = composerImpl.compoundKeyHash
                    val compositionContext3 = composerImpl.currentCompositionLocalMap
                    val modifier3 = composer.materialize(contentModifier)
                    if (!isApplier) {
                        invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(applierFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy2, setterG)
                    Updater<ComposeUiNode>(composer).set(compositionContext3, setterF)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalRestoreCount3) {
                        composerImpl.updateRememberedValue(compositionLocalRestoreCount3); composerImpl.apply(compositionLocalRestoreCount3, setterJ)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier3, setterD)
                    composerImpl.startReplaceGroup(-357808605)
                    // The summary, its spacing and the widget appear only when both flags are
                    // false. Replace group -357808605 lets this block come and go without moving
                    // the slots of the chart that follows.
                    if (!hasPremium2 && !showPaywall) {
                        val spacing8 = 8f
                        androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(modifierCompanion, spacing8), composer)
                        val labelSize = LansaNexViewKt.labelSize
                        // Group 1913502094 encloses the three remembered values and the annotated
                        // text built from them. It is closed right after F5.a_2.l, and each
                        // remembered value sits in its own inner group.
                        composerImpl.startReplaceGroup(1913502094)
                        composerImpl.startReplaceGroup(312393158)
                        val changedCycles = composerImpl.changed(cycleInfo)
                        var rememberedCycles = composerImpl.rememberedValue()
                        val cycleList = cycleInfo.cycles
                        // normalCount ends up holding the number of cycles whose isNormal is
                        // false, not the normal ones. It is recounted only when g reports that
                        // cycleInfo changed or the slot holds the Composer.Empty marker.
                        if (changedCycles || rememberedCycles == nullMarker) {
                            val iterable = cycleList as Iterable<*>
                            var count: Int
                            // An empty Collection skips the loop and yields 0. Any other iterable
                            // is walked, and yields 0 if it has no elements.
                            if (iterable is Collection<*> && iterable.isEmpty()) {
                                count = 0
                            } else {
                                count = 0
                                for (cycle in iterable as Iterable<CycleInfo>) {
                                    // The increment runs only for entries whose isNormal is false,
                                    // because && short-circuits. The < 0 test is true only if
                                    // count wraps past Int.MAX_VALUE. Example: cycles with
                                    // isNormal true, false, false give 2.
                                    if (!cycle.isNormal && ++count < 0) {
                                        kotlin.collections.D_2.n()
                                    }
                                }
                            }
                            rememberedCycles = count
                            composerImpl.updateRememberedValue(rememberedCycles)
                        }
                        val normalCount = (rememberedCycles as Number).toInt()
                        composerImpl.endReplaceGroup()
                        composerImpl.startReplaceGroup(312393279)
                        val changedCount = composerImpl.changed(cycleInfo)
                        var rememberedMessage = composerImpl.rememberedValue()
                        if (changedCount || rememberedMessage == nullMarker) {
                            // The message depends on the count and the list size. 0 of 1 gives
                            // your_past_cycle_was_normal, and 0 of 4 gives
                            // your_past_cycles_were_normal. 1 of 1 gives
                            // your_past_cycle_was_abnormal. Anything else, such as 1 of 4 or 3 of
                            // 4, gives y_of_your_past_x_cycles_were_abnormal. An empty list with
                            // count 0 falls into the plural normal case. The chosen resource id is
                            // remembered against cycleInfo.
                            rememberedMessage = if (normalCount == 0) {
                                if (cycleList.size == 1) cyvinia.menstruationtracker.fertilityapp.R.string.your_past_cycle_was_normal else cyvinia.menstruationtracker.fertilityapp.R.string.your_past_cycles_were_normal
                            } else if (normalCount == 1 && cycleList.size == 1) {
                                cyvinia.menstruationtracker.fertilityapp.R.string.your_past_cycle_was_abnormal
                            } else {
                                cyvinia.menstruationtracker.fertilityapp.R.string.y_of_your_past_x_cycles_were_abnormal
                            }
                            composerImpl.updateRememberedValue(rememberedMessage)
                        }
                        val messageRes = (rememberedMessage as Number).toInt()
                        composerImpl.endReplaceGroup()
                        // The chosen string is loaded here and then handed to F5.a_2.l together
                        // with the font_weight and placeholder tags, PaintingLambda.tagStyles and
                        // the remembered P_2 lambda. Only the a field of that result is drawn.
                        val messageText = F5.a_2.p(messageRes, composerImpl)
                        val tags = arrayOf("font_weight", "placeholder")
                        val paintingLambda = PaintingLambda.tagStyles
                        composerImpl.startReplaceGroup(312394090)
                        // The P_2 lambda is keyed on both normalCount and cycleInfo, while the two
                        // values above are keyed on cycleInfo alone. Using or rather than || makes
                        // both changed calls run on every pass, so the slot sequence is the same
                        // whether or not the first call reports a change.
                        val changedCount2 = composerImpl.changed(normalCount) or composerImpl.changed(cycleInfo)
                        var rememberedAnnotation = composerImpl.rememberedValue()
                        if (changedCount2 || rememberedAnnotation == nullMarker) {
                            rememberedAnnotation = app.content3.P_2(normalCount, cycleInfo, 15)
                            composerImpl.updateRememberedValue(rememberedAnnotation)
                        }
                        val annotationFunction = rememberedAnnotation as Function2<*, *, *>
                        composerImpl.endReplaceGroup()
                        val annotatedText = F5.a_2.l(messageText, tags, paintingLambda, annotationFunction, null, composerImpl, 16).a
                        composerImpl.endReplaceGroup()
                        // The annotated text uses the l field of the typography local, a different
                        // style from the title's j field.
                        l3_2.c(annotatedText, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, (composerImpl1.consume(u3_2.a) as s3_2).l, composer, 0, 0, 131070)
                        androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(modifierCompanion, spacing8), composer)
                        X6.a_2.a0(WidgetType.CycleDynamics, function, androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0F), composer, 390, 0)
                    }
                    composerImpl.endReplaceGroup()
                    val spacing12 = 12f
                    androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(modifierCompanion, spacing12), composer)
                    // The chart is drawn in every case, between two 12 spacers, whether or not the
                    // content wrappers are applied.
                    LansaNexViewKt.CycleChart(cycleInfo, null, composer, 0, 2)
                    androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(modifierCompanion, spacing12), composer)
                    composerImpl.startReplaceGroup(-2000869964)
                    // NormalRangeText and its 24 spacer appear only when both flags are false.
                    // They sit in their own replace group, separate from the summary block above.
                    if (!hasPremium2 && !showPaywall) {
                        LansaNexViewKt.NormalRangeText(null, composer, 0, 1)
                        androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(modifierCompanion, 24f), composer)
                    }
                    composerImpl.endReplaceGroup()
                    // Closes the inner content node. What follows is a sibling of the content
                    // inside the alignmentEnd node.
                    composerImpl.endNode()
                    composerImpl.startReplaceGroup(-1058645653)
                    // showPaywall takes precedence when both flags are set: PremiumPaywall with
                    // function1 is shown and LogPeriodsPrompt with function2 is not. Each prompt
                    // has its own replace group key, so switching between them swaps whole groups
                    // instead of reusing one set of slots.
                    if (showPaywall || hasPremium2) {
                        if (showPaywall) {
                            composerImpl.startReplaceGroup(-2000869622)
                            val paywallText = T4.t_2.L(cyvinia.menstruationtracker.fertilityapp.R.string.cycles_dynamics_paywall_text, composer)
                            PaywallViewKt.PremiumPaywall(
                                48,
                                0,
                                composer,
                                androidx.compose.foundation.layout.a_2.v(modifierCompanion, paddingValue),
                                paywallText,
                                function1
                            )
                            composerImpl.endReplaceGroup()
                        } else {
                            composerImpl.startReplaceGroup(-2000869315)
                            LansaNexViewKt.LogPeriodsPrompt(
                                48,
                                0,
                                composer,
                                androidx.compose.foundation.layout.a_2.z(modifierCompanion, 0.0F, 0.0F, 0.0F, 24f, 7),
                                function2
                            )
                            composerImpl.endReplaceGroup()
                        }
                    }
                    // Neither the alignmentEnd node nor the outer node is closed by an endNode
                    // line in this branch. This call comes last, and it must stay last.
                    T_2.o(composerImpl, false, true, true)
                    return
                }
            }
            9 -> {
                run {
                    if ((changed and 0xb) == 2) {
                        val composerImpl = composer
                        if (composerImpl.skipping) {
                            composerImpl.skipToGroupEnd()
                            return
                        }
                    }
                    // Kind 9 shows medical stats. An outer node built with 16 holds a row node
                    // given B.V_2.Min, which places the cycle length and period length StatItems
                    // side by side. Notes follow unless hideNotes is set. Each StatItem's modifier
                    // starts from B.o0_2.a with 1.0; the first adds 8 on one side and the second
                    // adds 16 on another.
                    val paddingValue = 16f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.v(modifierCompanion, paddingValue)
                    val medicalInfo = firstValue as MedicalInfoViewState
                    val function = secondValue as Function1<*, *>
                    val note1 = thirdValue as oh.g_2
                    val note2 = fourthValue as oh.g_2
                    val centerBox = B.A_2.a(B.o_2.c, fillMarker, composer, 0)
                    val composerImpl = composer
                    val compositionLocalRestoreCount = composerImpl.compoundKeyHash
                    val compositionContext = composerImpl.currentCompositionLocalMap
                    val modifier = composer.materialize(paddedModifier)
                    val applierFactory = ComposeUiNode.Constructor
                    val isApplier = composerImpl.applier is Applier<*>
                    if (!isApplier) {
                        invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(applierFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setterG = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(centerBox, setterG)
                    val setterF = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(compositionContext, setterF)
                    val setterJ = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalRestoreCount) {
                        composerImpl.updateRememberedValue(compositionLocalRestoreCount); composerImpl.apply(compositionLocalRestoreCount, setterJ)
                    }
                    val setterD = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(modifier, setterD)
                    val intrinsicRow = androidx.compose.foundation.layout.a_2.n(modifierCompanion, B.V_2.Min)
                    val rowMeasure = B.l0_2.a(B.o_2.a, j0.b_2.y, composer, 0)
                    val compositionLocalRestoreCount2 = composerImpl.compoundKeyHash
                    val compositionContext2 = composerImpl.currentCompositionLocalMap
                    val modifier2 = composer.materialize(intrinsicRow)
                    if (!isApplier) {
                        invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(applierFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowMeasure, setterG)
                    Updater<ComposeUiNode>(composer).set(compositionContext2, setterF)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalRestoreCount2) {
                        composerImpl.updateRememberedValue(compositionLocalRestoreCount2); composerImpl.apply(compositionLocalRestoreCount2, setterJ)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier2, setterD)
                    val cycleLengthText = T4.t_2.L(cyvinia.menstruationtracker.fertilityapp.R.string.cycle_length, composer)
                    val cycleLength = medicalInfo.cycleLength
                    // MedicalNoteContent tags 0 and 1 supply the content lambdas for the two
                    // StatItems. They use different keys, so each keeps its own slot.
                    val cycleLengthContent = f0.d_2.b(722154080, MedicalNoteContent(medicalInfo, 0), composer)
                    val weightModifier = B.o0_2.a(paymentStyles, modifierCompanion, 1.0F)
                    val spacing8 = 8f
                    MedicalInfoComponents.StatItem(cycleLengthText, cycleLength, cycleLengthContent, androidx.compose.foundation.layout.a_2.z(weightModifier, 0.0F, 0.0F, spacing8, 0.0F, 11), composer, 384, 0)
                    // o7.a_2.b sits between the two StatItems inside the row node, using all its
                    // default arguments (flag 7).
                    o7.a_2.b(null, 0.0F, 0L, composer, 0, 7)
                    val periodLengthText = T4.t_2.L(cyvinia.menstruationtracker.fertilityapp.R.string.period_length, composer)
                    val periodLengthContent = f0.d_2.b(173607817, MedicalNoteContent(medicalInfo, 1), composer)
                    val periodModifier = androidx.compose.foundation.layout.a_2.z(B.o0_2.a(paymentStyles, modifierCompanion, 1.0F), paddingValue, 0.0F, 0.0F, 0.0F, 14)
                    MedicalInfoComponents.StatItem(periodLengthText, medicalInfo.periodLength, periodLengthContent, periodModifier, composer, 384, 0)
                    composerImpl.endNode()
                    composerImpl.startReplaceGroup(2103894050)
                    // The notes block is grouped under key 2103894050, so toggling hideNotes adds
                    // or removes it as one unit. note1 and note2 are read through the first and
                    // second entries of MedicalInfoComponents.delegatedProperties, in that order,
                    // so that array needs at least two entries.
                    if (!medicalInfo.hideNotes) {
                        androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(modifierCompanion, 10f), composer)
                        SharedHelpers.DashedDivider(null, 0L, 0.0F, 0.0F, composer, 0, 15)
                        androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(modifierCompanion, spacing8), composer)
                        X6.a_2.a0(WidgetType.CycleReportWidget, function, androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0F), composer, 390, 0)
                        androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(modifierCompanion, spacing8), composer)
                        val properties = MedicalInfoComponents.delegatedProperties
                        MedicalInfoComponents.NoteText(note1.b(properties[0]), androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0F), composer, 48, 0)
                        androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(modifierCompanion, 12f), composer)
                        MedicalInfoComponents.NoteText(note2.b(properties[1]), androidx.compose.foundation.layout.e_2.d(modifierCompanion, 1.0F), composer, 48, 0)
                    }
                    composerImpl.endReplaceGroup()
                    // Closes the outer node. The row node was already closed before the notes.
                    composerImpl.endNode()
                    return
                }
            }
            10 -> {
                run {
                    if ((changed and 0xb) == 2) {
                        val composerImpl = composer
                        if (composerImpl.skipping) {
                            composerImpl.skipToGroupEnd()
                            return
                        }
                    }
                    val configurationLocal = LocalConfiguration
                    val composerImpl = composer
                    // The width is the configuration's screenWidthDp minus 32. A 360 dp screen
                    // gives 328, and a 411 dp screen gives 379. Because LocalConfiguration is
                    // consumed here, a new configuration recomposes this branch with the new
                    // width.
                    val screenWidth = (composerImpl.consume(configurationLocal) as Configuration).screenWidthDp.toFloat()
                    val settingsViewModel = firstValue as SettingsViewModel
                    // The first argument is app.content3.S_2 tag 16, built from the view model,
                    // the Context, the State and fourthValue as an e.n_2. CloseEventHandler tag 1
                    // on the same view model is the second argument.
                    o4.c_2.e(app.content3.S_2(settingsViewModel, secondValue as Context, thirdValue as State<*>, fourthValue as e.n_2, 16), CloseEventHandler(settingsViewModel, 1), androidx.compose.foundation.layout.e_2.m(modifierCompanion, screenWidth - 32), composerImpl, 0, 0)
                    return
                }
            }
            11 -> {
                run {
                    if ((changed and 0xb) == 2) {
                        val composerImpl = composer
                        if (composerImpl.skipping) {
                            composerImpl.skipToGroupEnd()
                            return
                        }
                    }
                    // Kind 11 is a search row. One node, given 12 and 10, holds a text field bound
                    // to SearchFieldState.text and, while that text is non-empty, a clear icon.
                    // thirdValue is the source of both the typing callback and the clear callback.
                    // fourthValue feeds only the focus callback.
                    val fillElement = androidx.compose.foundation.layout.e_2.c
                    val modifier = androidx.compose.foundation.layout.a_2.w(fillElement, 12f, 10f)
                    val stateHolder = firstValue as State<*>
                    val scrollState = secondValue as o0.s_2
                    val function = thirdValue as Function1<*, *>
                    val mutableStateHolder = fourthValue as MutableState<*>
                    val measurePolicy = B.u_2.e(verticalAlignment, false)
                    val composerImpl1 = composer
                    val compositionLocalRestoreCount = composerImpl1.compoundKeyHash
                    val compositionContext = composerImpl1.currentCompositionLocalMap
                    val modifier1 = composer.materialize(modifier)
                    val applierFactory = ComposeUiNode.Constructor
                    if (!(composerImpl1.applier is Applier<*>)) {
                        invalidApplier()
                    }
                    composerImpl1.startReusableNode()
                    if (composerImpl1.inserting) {
                        composerImpl1.createNode(applierFactory)
                    } else {
                        composerImpl1.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(compositionContext, ComposeUiNode.SetResolvedCompositionLocals)
                    val setterJ = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl1.inserting || composerImpl1.rememberedValue() != compositionLocalRestoreCount) {
                        composerImpl1.updateRememberedValue(compositionLocalRestoreCount); composerImpl1.apply(compositionLocalRestoreCount, setterJ)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier1, ComposeUiNode.SetModifier)
                    // The text is read from the State twice: once here for the field and again
                    // below for the emptiness test. Both reads see the same state during one pass.
                    val text = (stateHolder.value as SearchFieldState).text
                    val typography = u3_2.a
                    val composerImpl3 = composer
                    val textStyle = (composerImpl3.consume(typography) as s3_2).j
                    // textFieldBridge wraps the a field of the U.G_2 value read from the U.J_2.a
                    // composition local.
                    val textFieldBridge = q0.f0_2((composerImpl3.consume(U.J_2.a) as U.G_2).a)
                    val modifier3 = androidx.compose.foundation.layout.a_2.z(androidx.compose.ui.focus.a_2.l(modifierCompanion, scrollState).e(fillElement), 0.0F, 0.0F, 24f, 0.0F, 11)
                    // The focus callback has no key. jd.a_2.y creates it only while the slot holds
                    // Composer.Empty, so if fourthValue later holds a different MutableState, this
                    // slot does not pick it up.
                    composerImpl1.startReplaceGroup(-1660007921)
                    val rememberedFocus = composerImpl1.rememberedValue()
                    val focusFunction = (if (rememberedFocus == nullMarker) jd.a_2.y(mutableStateHolder, 18, composerImpl1) else rememberedFocus) as Function1<*, *>
                    composerImpl1.endReplaceGroup()
                    val modifier4 = androidx.compose.ui.focus.a_2.x(modifier3, focusFunction)
                    composerImpl1.startReplaceGroup(-1660008475)
                    // The typing callback is keyed on thirdValue, and jd.a_2.e with tag 9 rebuilds
                    // it whenever that function changes.
                    val changedFunction = composerImpl1.changed(function)
                    val rememberedChange = composerImpl1.rememberedValue()
                    val changeFunction = (if (changedFunction || rememberedChange == nullMarker) jd.a_2.e(9, function, composerImpl1) else rememberedChange) as Function1<*, *>
                    composerImpl1.endReplaceGroup()
                    // The placeholder lambda, SearchPlaceholder tag 1, captures the same State as
                    // the field and uses the fixed key 1828299294.
                    J.l_2.b(text, changeFunction, modifier4, false, false, textStyle, null, null, false, 0, 0, null, null, null, textFieldBridge, f0.d_2.b(1828299294, SearchPlaceholder(stateHolder, 1), composer), composer, 100663296, 196608, 16088)
                    composerImpl1.startReplaceGroup(1218439637)
                    // The clear icon and its two remembered values sit in group 1218439637. When
                    // the text becomes empty, the whole group, including the remembered
                    // interaction source, is dropped, and it is created again the next time text
                    // appears.
                    if ((stateHolder.value as SearchFieldState).text.length > 0) {
                        val closeIcon = o4.c_2.K(cyvinia.menstruationtracker.fertilityapp.R.drawable.ic_close, composer, 0)
                        val clearModifier = spacerModifier.a(modifierCompanion, j0.b_2.e)
                        composerImpl1.startReplaceGroup(-1660007016)
                        val rememberedInteraction = composerImpl1.rememberedValue()
                        val interactionSource = (if (rememberedInteraction == nullMarker) jd.a_2.d(composerImpl1) else rememberedInteraction) as A.n_2
                        composerImpl1.endReplaceGroup()
                        composerImpl1.startReplaceGroup(-1660006874)
                        val changedClear = composerImpl1.changed(function)
                        val rememberedClear = composerImpl1.rememberedValue()
                        val clearFunction = (if (changedClear || rememberedClear == nullMarker) T_2.g(15, function, composerImpl1) else rememberedClear) as Function0<*>
                        composerImpl1.endReplaceGroup()
                        // The icon's content description is the literal "Clear". foundation.a_2.i
                        // receives the remembered interactionSource and clearFunction, which T_2.g
                        // tag 15 builds from thirdValue.
                        V3.b_2.e(closeIcon, androidx.compose.foundation.a_2.i(clearModifier, interactionSource, null, false, null, clearFunction, 28), "Clear", composer, 392, 0)
                    }
                    composerImpl1.endReplaceGroup()
                    composerImpl1.endNode()
                    return
                }
            }
            12 -> {
                run {
                    if ((changed and 0xb) == 2) {
                        val composerImpl = composer
                        if (composerImpl.skipping) {
                            composerImpl.skipToGroupEnd()
                            return
                        }
                    }
                    // Kind 12 lists settings. One node, built with B.A_2.a and the modifier from
                    // animation.a_2.a, holds a SettingItem for each SettingUnit in firstValue,
                    // with a separator call between items. Each resolved title is checked against
                    // thirdValue. Matching items get a modifier built from a remembered
                    // ContentLambda2 tag 4, and the others keep modifierCompanion.
                    val animatedModifier = androidx.compose.animation.a_2.a(modifierCompanion)
                    val contentList = firstValue as Sb.b_2<*>
                    val function = secondValue as Function1<*, *>
                    val list = thirdValue as Sb.b_2<*>
                    val stateHolder = fourthValue as State<*>
                    val measurePolicy = B.A_2.a(B.o_2.c, fillMarker, composer, 0)
                    val composerImpl1 = composer
                    val compositionLocalRestoreCount = composerImpl1.compoundKeyHash
                    val compositionContext = composerImpl1.currentCompositionLocalMap
                    val modifier = composer.materialize(animatedModifier)
                    val applierFactory = ComposeUiNode.Constructor
                    if (!(composerImpl1.applier is Applier<*>)) {
                        invalidApplier()
                    }
                    composerImpl1.startReusableNode()
                    if (composerImpl1.inserting) {
                        composerImpl1.createNode(applierFactory)
                    } else {
                        composerImpl1.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(compositionContext, ComposeUiNode.SetResolvedCompositionLocals)
                    val setterJ = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl1.inserting || composerImpl1.rememberedValue() != compositionLocalRestoreCount) {
                        composerImpl1.updateRememberedValue(compositionLocalRestoreCount); composerImpl1.apply(compositionLocalRestoreCount, setterJ)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                    composerImpl1.startReplaceGroup(942281034)
                    val iterator = contentList.iterator()
                    var index = 0
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        val nextIndex = index + 1
                        // index < 0 can happen only if the counter wraps past Int.MAX_VALUE.
                        if (index < 0) {
                            kotlin.collections.D_2.o()
                        }
                        val setting = item as SettingUnit
                        // The title is resolved from the setting type's titleResId on every pass.
                        // thirdValue is then checked with contains against that resolved text, not
                        // against the resource id.
                        val titleText = T4.t_2.L(setting.type.titleResId, composer)
                        composerImpl1.startReplaceGroup(1543273317)
                        val itemModifier: j0.r_2
                        if (list.contains(titleText)) {
                            composerImpl1.startReplaceGroup(-1881539846)
                            // Each matching item remembers its own callback, keyed on stateHolder
                            // and that item's titleText. Group 1543273317 is entered for every
                            // item, matching or not, so each item's slots differ only by the inner
                            // -1881539846 group.
                            val changedItem = composerImpl1.changed(stateHolder) or composerImpl1.changed(titleText)
                            var rememberedItem = composerImpl1.rememberedValue()
                            if (changedItem || rememberedItem == nullMarker) {
                                rememberedItem = ContentLambda2(stateHolder, 4, titleText)
                                composerImpl1.updateRememberedValue(rememberedItem)
                            }
                            val onClick = rememberedItem as Function1<*, *>
                            composerImpl1.endReplaceGroup()
                            itemModifier = androidx.compose.ui.layout.a_2.j(modifierCompanion, onClick)
                        } else {
                            itemModifier = modifierCompanion
                        }
                        composerImpl1.endReplaceGroup()
                        // Every item passes the same secondValue function to SettingItem. Only the
                        // modifier differs between matching and non-matching items, and 1.0F is
                        // applied to it here.
                        DialogComposables.SettingItem(setting, function, androidx.compose.foundation.layout.e_2.d(itemModifier, 1.0F), composer, 0, 0)
                        composerImpl1.startReplaceGroup(1543273802)
                        // The separator, o7.a_2.b with 16 as its first value, is emitted under
                        // group 1543273802 only while index is below
                        // kotlin.collections.D_2.i(contentList).
                        if (index < kotlin.collections.D_2.i(contentList)) {
                            o7.a_2.b(androidx.compose.foundation.layout.a_2.z(modifierCompanion, 16f, 0.0F, 0.0F, 0.0F, 14), 0.0F, 0L, composer, 6, 6)
                        }
                        composerImpl1.endReplaceGroup()
                        index = nextIndex
                    }
                    composerImpl1.endReplaceGroup()
                    composerImpl1.endNode()
                    return
                }
            }
            else -> {
                run {
                    if ((changed and 0xb) == 2) {
                        val composerImpl = composer
                        if (composerImpl.skipping) {
                            composerImpl.skipToGroupEnd()
                            return
                        }
                    }
                    // Any other kind shows a profile row. A box built from firstValue's modifier
                    // holds an image drawn first, then a row given 16. The row contains a 64
                    // avatar loaded from secondValue, a column with two UiText lines, and a
                    // right-arrow icon. secondValue is used as image request data, not as visible
                    // text.
                    val modifierValue = firstValue as j0.r_2
                    val titleText = secondValue as String
                    val firstProfile = thirdValue as UiText
                    val secondProfile = fourthValue as UiText
                    val measurePolicy = B.u_2.e(verticalAlignment, false)
                    val composerImpl = composer
                    val compositionLocalRestoreCount = composerImpl.compoundKeyHash
                    val compositionContext = composerImpl.currentCompositionLocalMap
                    val modifier = composer.materialize(modifierValue)
                    val applierFactory = ComposeUiNode.Constructor
                    val isApplier = composerImpl.applier is Applier<*>
                    if (!isApplier) {
                        invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(applierFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    val setterG = ComposeUiNode.SetMeasurePolicy
                    Updater<ComposeUiNode>(composer).set(measurePolicy, setterG)
                    val setterF = ComposeUiNode.SetResolvedCompositionLocals
                    Updater<ComposeUiNode>(composer).set(compositionContext, setterF)
                    val setterJ = ComposeUiNode.SetCompositeKeyHash
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalRestoreCount) {
                        composerImpl.updateRememberedValue(compositionLocalRestoreCount); composerImpl.apply(compositionLocalRestoreCount, setterJ)
                    }
                    val setterD = ComposeUiNode.SetModifier
                    Updater<ComposeUiNode>(composer).set(modifier, setterD)
                    // The image is the first child of the box, placed with spacerModifier and
                    // j0.b_2.r, and the row follows it as a sibling.
                    androidx.compose.foundation.a_2.c(o4.c_2.K(2131231185, composer, 0), null, spacerModifier.a(modifierCompanion, j0.b_2.r), null, null, 0.0F, null, composer, 56, 120)
                    val spacing16 = 16f
                    val paddedModifier = androidx.compose.foundation.layout.a_2.v(modifierCompanion, spacing16)
                    val alignmentVerticalTop = j0.b_2.R
                    val rowMeasure = B.l0_2.a(B.o_2.a, alignmentVerticalTop, composer, 48)
                    val compositionLocalRestoreCount2 = composerImpl.compoundKeyHash
                    val compositionContext2 = composerImpl.currentCompositionLocalMap
                    val modifier2 = composer.materialize(paddedModifier)
                    if (!isApplier) {
                        invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(applierFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(rowMeasure, setterG)
                    Updater<ComposeUiNode>(composer).set(compositionContext2, setterF)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalRestoreCount2) {
                        composerImpl.updateRememberedValue(compositionLocalRestoreCount2); composerImpl.apply(compositionLocalRestoreCount2, setterJ)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier2, setterD)
                    val imageRequest = g5.i_2(composerImpl.consume(LocalContext) as Context)
                    imageRequest.c = titleText
                    imageRequest.D = cyvinia.menstruationtracker.fertilityapp.R.drawable.ic_avatar_placeholder
                    imageRequest.E = null
                    imageRequest.F = cyvinia.menstruationtracker.fertilityapp.R.drawable.ic_avatar_placeholder
                    imageRequest.G = null
                    imageRequest.H = cyvinia.menstruationtracker.fertilityapp.R.drawable.ic_avatar_placeholder
                    imageRequest.I = null
                    imageRequest.n = k5.a_2(100)
                    val imageData = imageRequest.a()
                    val contentScale = F0.n_2.a
                    // The avatar modifier starts from 64 applied to modifierCompanion and is then
                    // passed through draw.a_2.c with I.f_2.a. contentScale comes from F0.n_2.a.
                    o3.f_2.a(imageData, null, androidx.compose.ui.draw.a_2.c(androidx.compose.foundation.layout.e_2.o(modifierCompanion, 64f), I.f_2.a), null, null, null, contentScale, 0.0F, null, 0, composer, 1572920, 952)
                    androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.s(modifierCompanion, spacing16), composer)
                    val spacerWeight = B.o0_2.a(paymentStyles, modifierCompanion, 1.0F)
                    // The text column is the third node in this branch. Its modifier comes from
                    // B.o0_2.a with 1.0, and it sits between the avatar spacer and the arrow.
                    val measurePolicy2 = B.A_2.a(B.o_2.c, fillMarker, composer, 0)
                    val compositionLocalRestoreCount3 = composerImpl.compoundKeyHash
                    val compositionContext3 = composerImpl.currentCompositionLocalMap
                    val modifier3 = composer.materialize(spacerWeight)
                    if (!isApplier) {
                        invalidApplier()
                    }
                    composerImpl.startReusableNode()
                    if (composerImpl.inserting) {
                        composerImpl.createNode(applierFactory)
                    } else {
                        composerImpl.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy2, setterG)
                    Updater<ComposeUiNode>(composer).set(compositionContext3, setterF)
                    if (composerImpl.inserting || composerImpl.rememberedValue() != compositionLocalRestoreCount3) {
                        composerImpl.updateRememberedValue(compositionLocalRestoreCount3); composerImpl.apply(compositionLocalRestoreCount3, setterJ)
                    }
                    Updater<ComposeUiNode>(composer).set(modifier3, setterD)
                    // Both UiText values are turned into strings by K_2.y with the composer. The
                    // first is shown at size 22 with U0.m_2.R. The second is shown at size 15,
                    // with 4 as its second modifier value.
                    l3_2.b(com.google.android.gms.internal.play_billing.K_2.y(firstProfile, composer), null, 0L, P3.A_2.q(22), null, U0.m_2.R, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0, 131030)
                    val secondText = com.google.android.gms.internal.play_billing.K_2.y(secondProfile, composer)
                    val textSize15 = P3.A_2.q(15)
                    l3_2.b(secondText, androidx.compose.foundation.layout.a_2.z(modifierCompanion, 0.0F, 4f, 0.0F, 0.0F, 13), 0L, textSize15, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 131060)
                    // There are three ends in this branch. This one closes the text column, the
                    // one after the arrow closes the row, and the last one closes the box, so the
                    // arrow is a row child placed after the column.
                    composerImpl.endNode()
                    V3.b_2.e(o4.c_2.K(cyvinia.menstruationtracker.fertilityapp.R.drawable.ic_arrow_right, composer, 0), null, null, composer, 8, 6)
                    composerImpl.endNode()
                    composerImpl.endNode()
                    return
                }
            }
        }
    }

    /**
     * Every kind takes the same path. o1 must be the Composer composer and o2 a Number carrying the
     * changed bits, and render does the per-kind dispatch. The result is always Unit.
     */
    override fun invoke(o1: Any?, o2: Any?): Any? {
        // All fourteen branches are identical, so kind has no effect here. Any value, including
        // values outside 0 to 12, reaches render, which makes the real choice. If o1 is not a
        // Composer or o2 is not a Number, the cast throws before render runs.
        when (kind) {
            0 -> {
                render(o1 as Composer, (o2 as Number).toInt())
                return Unit
            }
            1 -> {
                render(o1 as Composer, (o2 as Number).toInt())
                return Unit
            }
            2 -> {
                render(o1 as Composer, (o2 as Number).toInt())
                return Unit
            }
            3 -> {
                render(o1 as Composer, (o2 as Number).toInt())
                return Unit
            }
            4 -> {
                render(o1 as Composer, (o2 as Number).toInt())
                return Unit
            }
            5 -> {
                render(o1 as Composer, (o2 as Number).toInt())
                return Unit
            }
            6 -> {
                render(o1 as Composer, (o2 as Number).toInt())
                return Unit
            }
            7 -> {
                render(o1 as Composer, (o2 as Number).toInt())
                return Unit
            }
            8 -> {
                render(o1 as Composer, (o2 as Number).toInt())
                return Unit
            }
            9 -> {
                render(o1 as Composer, (o2 as Number).toInt())
                return Unit
            }
            10 -> {
                render(o1 as Composer, (o2 as Number).toInt())
                return Unit
            }
            11 -> {
                render(o1 as Composer, (o2 as Number).toInt())
                return Unit
            }
            12 -> {
                render(o1 as Composer, (o2 as Number).toInt())
                return Unit
            }
            else -> {
                render(o1 as Composer, (o2 as Number).toInt())
                return Unit
            }
        }
    }
}
