/*
 * Groups several unrelated composable bodies and one date-mapping function into one two-argument
 * function object, with tag choosing which one runs. Through invoke, tag 2 maps a day index and a
 * date to a CycleDay, and every other tag treats the two arguments as a Composer and change flags
 * and runs content. The six arg fields are untyped and each branch casts them to what it needs, so
 * the meaning of each argN depends on tag; the two secondary constructors fix that mapping for
 * tags 8 and 7. Most composable branches emit one layout node, call screen-level composables
 * inside it and cache lambdas in remembered slots. The tag-2 branch relies on an IntRef in arg5
 * that carries state from one call to the next.
 */
package app.compose.transition

import androidx.compose.runtime.Applier
import androidx.compose.runtime.Updater
import androidx.compose.ui.materialize
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.node.ComposeUiNode

import app.deleteaccount.DeleteAccountViewModel
import app.deleteaccount.DeletionClickHandler
import pregnancy.view.DeferredAction
import article.ArticleContent
import app.article.ArticleScreenKt
import article.ArticleScreenState
import app.article.ArticleViewModel
import app.article.ScreenActionFunction
import app.cycle2.CycleDay
import app.chat3.CommonUtils
import app.calendar.filters.CycleCalculator
import app.navigation2.CycleLambda
import app.cycle.model.DataAction
import dialogs.StatusDialog
import app.helpers.AppHelpersKt
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import pregnancy.PregnancyModel
import app.calendar2.PregnancyCallback
import progress.DayPosition
import app.navigation.ViewModelActionRef
import app.collection.ui.ArticleComponents
import app.collection.ui.SaveContentViewModel
import app.collection.ui.ScreenCallback
import app.collection.ui.StateClassMapper
import app.collection.ui.Success
import app.collection.ui.ViewState
import app.di2.SharedHelpers
import app.gdpr.ui.AcceptAllReference
import app.gdpr.ui.ActionHandlerReference
import app.gdpr.ui.ButtonRowMeasurePolicy
import app.gdpr.ui.GdprViewModel
import app.gdpr.ui.GdprViewState
import app.gdpr.ui.SignupScreenKt
import symptoms.DateSelectorViewState
import symptoms.SymptomsScreenViewState
import taskdata.TaskCatalog
import theme.AppColors

/**
 * Grouped composable lambdas; [tag] selects which body [invoke] runs.
 */
@Suppress("UNCHECKED_CAST")
class ScreenContent2(
    val arg0: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Any?,
    val arg4: Any?,
    val arg5: Any?,
    val tag: Int,
) : Lambda<Any?>(2), Function2<Any?, Any?, Any?> {

    /**
     * Builds a tag-8 instance, which content handles in its else branch. The parameters are
     * reordered so that onAction lands in arg2 and listState in arg3, matching the casts in that
     * branch.
     */
    constructor(
        dateSelectorState: DateSelectorViewState?,
        symptomsState: SymptomsScreenViewState?,
        listState: F.e_2?,
        onAction: Function1<*, *>?,
        scope: Vb.H_2?,
        secondListState: F.e_2?,
    ) : this(dateSelectorState, symptomsState, onAction, listState, scope, secondListState, 8)

    /**
     * Builds a tag-7 instance. slotContent, content and callback become arg0, arg1 and arg2, which
     * is the order the tag-7 branch casts them back from.
     */
    constructor(
        callback: Function1<*, *>?,
        slotContent: Function2<*, *, *>?,
        content: Jb.c_2?,
        overlay: Function2<*, *, *>?,
        headerLeading: Function2<*, *, *>?,
        headerTrailing: Function2<*, *, *>?,
    ) : this(slotContent, content, callback, overlay, headerLeading, headerTrailing, 7)

    /**
     * Runs the composable body chosen by tag; invoke calls it for every tag other than 2, with
     * changed carrying the caller's change flags. Each branch starts with the same skip check and
     * gets its inputs only by casting arg0 to arg5.
     */
    fun content(composer: Composer, changed: Int) {
        // overlayAlignment and barAlignment are combined with boxScope.a to place the dialog and
        // the action bar in tags 3 and 4.
        val overlayAlignment = j0.b_2.w
        val barAlignment = j0.b_2.d
        val boxScope = androidx.compose.foundation.layout.b_2.a
        val boxAlignment = j0.b_2.a
        // Composer.Empty marks a remembered slot that has not been filled yet. Each cache below
        // compares against it to decide whether this is the first composition.
        val empty = Composer.Empty
        val baseModifier = j0.o_2.b
        when (tag) {
            0 -> {
                // When the low bits of changed report no change and the composer allows skipping,
                // the whole body is skipped and the previous output is kept.
                if ((changed and 3) == 2) {
                    val impl = composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Argument mapping for tag 0: arg0 transition, arg1 the value compared against the
                // transition, arg2 transitionSpec, arg3 scope, arg4 visibleStates, arg5
                // itemContent.
                val transitionSpec = arg2 as Function1<Any?, Any?>
                val scope = arg3 as u.z_2
                val impl = composer
                // Remembered values are read by position, so the sequence of rememberedValue calls
                // in this branch must stay the same on every recomposition. Moving one or skipping
                // one conditionally would hand each later cache another cache's value.
                var transformCached = impl.rememberedValue()
                // transitionSpec runs only on the first composition. Later recompositions reuse
                // the stored result even if arg2 or arg3 has changed.
                if (transformCached === empty) {
                    transformCached = transitionSpec.invoke(scope) as app.compose.transition.O_2
                    impl.updateRememberedValue(transformCached)
                }
                val contentTransform = transformCached as app.compose.transition.O_2
                val transition = arg0 as app.content3.M0_2
                // changed records the boolean result, so exitCached is rebuilt only when the
                // comparison between transition.f().e() and arg1 flips, for example from false to
                // true, not on every recomposition.
                val targetChanged = impl.changed(transition.f().e() == arg1)
                var exitCached = impl.rememberedValue()
                if (targetChanged || exitCached === empty) {
                    // When they match, the fixed u.l0_2.b value is used. Otherwise transitionSpec
                    // is invoked a second time and the .b of that fresh result is taken.
                    exitCached = if (transition.f().e() == arg1) u.l0_2.b else (transitionSpec.invoke(scope) as app.compose.transition.O_2).b
                    impl.updateRememberedValue(exitCached)
                }
                val exit = exitCached as u.l0_2
                var childDataCached = impl.rememberedValue()
                val targetState: X.f1_2 = transition.d
                // childData is created once from the first comparison with targetState. Its b
                // state is refreshed on every pass below instead of rebuilding the object.
                if (childDataCached === empty) {
                    val isTarget = arg1 == targetState.getValue()
                    childDataCached = u.u_2(isTarget)
                    impl.updateRememberedValue(childDataCached)
                }
                val childData = childDataCached as u.u_2
                val enter = contentTransform.a
                val transformChanged = impl.changedInstance(contentTransform)
                var layoutCached = impl.rememberedValue()
                // Rebuilt when a different contentTransform instance is seen. contentTransform
                // comes from a cache that is filled once, so the instance stays the same after the
                // first composition.
                if (transformChanged || layoutCached === empty) {
                    layoutCached = u.h_2(0, contentTransform)
                    impl.updateRememberedValue(layoutCached)
                }
                val layoutModifier = androidx.compose.ui.layout.a_2.h(baseModifier, layoutCached as Jb.c_2)
                val isCurrentTarget = arg1 == targetState.getValue()
                // Written on every pass, so childData reflects whether arg1 equals the current
                // targetState value, even though the object was created with the first value.
                childData.b.setValue(isCurrentTarget)
                val contentModifier = layoutModifier.e(childData)
                // visible captures arg1, so it is recreated whenever arg1 is a different instance.
                val stateChanged = impl.changedInstance(arg1)
                var visibleCached = impl.rememberedValue()
                if (stateChanged || visibleCached === empty) {
                    visibleCached = u.i_2(0, arg1)
                    impl.updateRememberedValue(visibleCached)
                }
                val visible = visibleCached as Function1<*, *>
                val exitChanged = impl.changed(exit)
                var disposeCached = impl.rememberedValue()
                // shouldDispose captures exit, so it follows the exit value chosen above.
                if (exitChanged || disposeCached === empty) {
                    disposeCached = u.j_2(0, exit)
                    impl.updateRememberedValue(disposeCached)
                }
                val shouldDispose = disposeCached as Function2<*, *, *>
                val visibleStates = arg4 as h0.u_2
                val itemContent = arg5 as Jb.d_2
                // The composable lambda keyed -616195562 captures visibleStates, arg1, scope and
                // itemContent. The two trailing integers are passed to V3.g_2.a unchanged.
                V3.g_2.a(transition, visible, contentModifier, enter, exit, shouldDispose,
                    f0.d_2.b(-616195562, u.l_2(visibleStates, arg1, scope, itemContent, 0), impl), impl, 12582912, 64)
            }
            1 -> {
                if ((changed and 3) == 2) {
                    val impl = composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Argument mapping for tag 1: arg0 insets, arg1 measure scope, arg2 and arg3
                // lists, arg4 an optional Int, arg5 the content lambda.
                val insets = arg0 as B.x0_2
                val measureScope = arg1 as F0.s0_2
                val insetsPadding = B.S_2(insets, measureScope)
                // top is zero whenever arg2 is non-empty; insetsPadding.b() is used only when arg2
                // is empty.
                val top = if ((arg2 as List<*>).isEmpty()) insetsPadding.b() else 0f
                // Both conditions are needed: arg3 must be non-empty and arg4 must be non-null. A
                // non-empty arg3 with a null arg4 falls back to insetsPadding.a(). A non-null arg4
                // that is not an Int throws ClassCastException here.
                val bottom = if (!(arg3 as List<*>).isEmpty() && arg4 != null) {
                    measureScope.y0(arg4 as Int)
                } else {
                    insetsPadding.a()
                }
                // start and end both receive the layout direction from measureScope along with
                // insetsPadding.
                val start = androidx.compose.foundation.layout.a_2.k(insetsPadding, measureScope.getLayoutDirection())
                val end = androidx.compose.foundation.layout.a_2.j(insetsPadding, measureScope.getLayoutDirection())
                // The resulting padding is handed to arg5 right below, with change flags 0.
                val contentPadding = B.h0_2(start, top, end, bottom)
                (arg5 as Jb.c_2).invoke(contentPadding, composer, 0)
            }
            3 -> {
                // This branch and the later ones test the mask 0xb against 2, where tags 0 and 1
                // use the mask 3.
                if ((changed and 0xb) == 2) {
                    val impl = composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // fillMaxSize is materialized as this node's modifier, where tags 4 and 7 use
                // baseModifier.
                val fillMaxSize = androidx.compose.foundation.layout.e_2.c
                val viewModel = arg0 as ArticleViewModel
                val loadingState = arg1 as State
                val screenState = arg2 as State
                val animatable = arg3 as v.e_2
                val scope = arg4 as Vb.H_2
                val dialogVisible = arg5 as MutableState
                // The measure policy is built from boxAlignment; tags 4 and 7 build theirs the
                // same way.
                val measurePolicy = B.u_2.e(boxAlignment, false)
                val impl = composer
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                // materialize resolves the modifier against the current composition before it is
                // set on the node.
                val modifier = composer.materialize(fillMaxSize)
                val nodeFactory = ComposeUiNode.Constructor
                // Emitting a layout node requires impl.applier to be an Applier<*>; otherwise this branch
                // ends with an exception. The same check recurs in tags 4, 5 and 7.
                if (impl.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                // The node is created when inserting and reused otherwise. Then the measure
                // policy, composition locals, key hash and modifier are written in that fixed
                // order. The node is closed by impl.endNode() at the end of the branch.
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // Store the group's key hash on the node when inserting or when it changed
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                // Both action references wrap the same viewModel, with selectors 0 and 1. They are
                // created anew on every recomposition.
                val onFirstAction = ScreenActionFunction(0, viewModel)
                val onSecondAction = ScreenActionFunction(1, viewModel)
                val spacing = ArticleScreenKt.contentSpacing
                val loading = loadingState.getValue() as Boolean
                val state = screenState.getValue() as ArticleScreenState?
                val content: ArticleContent? = if (state is ArticleContent) state else null
                // The fourth argument is true only when content exists and content.loaded is set;
                // every other state passes false.
                ArticleScreenKt.actionBar(onFirstAction, onSecondAction, loading, content != null && content.loaded,
                    j0.a_2.e(boxScope.a(baseModifier, barAlignment), 1.0F), 0L,
                    PregnancyCallback(14, animatable), composer, 0, 32)
                // Receives the current ArticleScreenState, an empty label string and a composable
                // lambda keyed 933740786 that captures viewModel, scope and animatable.
                V3.j_2.a(screenState.getValue() as ArticleScreenState?, null, v.f_2.t(1000, 0, null, 6), "",
                    f0.d_2.b(933740786, CycleLambda(viewModel, scope, animatable, 7), composer), composer, 28032, 2)
                val showDialog = dialogVisible.getValue() as Boolean
                // The replace group keeps this remembered slot apart from the calls around it, so
                // the dismiss lambda stays in the same position.
                impl.startReplaceGroup(974389112)
                var dismissCached = impl.rememberedValue()
                // Created once from dialogVisible, so it keeps referring to the MutableState
                // passed on the first composition.
                if (dismissCached === empty) {
                    dismissCached = J.r_2(dialogVisible, 3)
                    impl.updateRememberedValue(dismissCached)
                }
                val onDismiss = dismissCached as Function0<*>
                impl.endReplaceGroup()
                // Shown with the current dialogVisible value and placed in the same node as the
                // bar, using overlayAlignment.
                StatusDialog.show(showDialog, onDismiss, boxScope.a(baseModifier, overlayAlignment), 0L, composer, 48, 8)
                // Closes the node opened by startReusableNode; every child emitted above belongs
                // to it.
                impl.endNode()
            }
            4 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Argument mapping for tag 4: arg0 viewModel, arg1 loading flag, arg2 view state,
                // arg3 action state, arg4 list state, arg5 dialog flag.
                val viewModel = arg0 as SaveContentViewModel
                val loadingState = arg1 as State
                val viewState = arg2 as State
                val actionState = arg3 as State
                val listState = arg4 as app.layout2.Q0_2
                val dialogVisible = arg5 as MutableState
                val measurePolicy = B.u_2.e(boxAlignment, false)
                val impl = composer
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val modifier = composer.materialize(baseModifier)
                val nodeFactory = ComposeUiNode.Constructor
                if (impl.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // Store the group's key hash on the node when inserting or when it changed
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                val onFirstAction = ScreenCallback(0, viewModel)
                // This reference uses a different class from onFirstAction but wraps the same
                // viewModel.
                val onSecondAction = ViewModelActionRef(1, viewModel)
                val style = ArticleComponents.defaultStyle
                val loading = loadingState.getValue() as Boolean
                // Only a Success value enables the bar; null or any other ViewState gives false.
                val isSuccess = (viewState.getValue() as ViewState?) is Success
                val barModifier = j0.a_2.e(boxScope.a(baseModifier, barAlignment), 1.0F)
                // The replace group key keeps this cache apart from the dismiss cache further
                // down.
                impl.startReplaceGroup(-168503911)
                var thirdActionCached = impl.rememberedValue()
                if (thirdActionCached === empty) {
                    // Built once from actionState, like the dismiss lambda in tag 3, so later
                    // State instances are not picked up.
                    thirdActionCached = C.o_2(actionState, 17)
                    impl.updateRememberedValue(thirdActionCached)
                }
                val onThirdAction = thirdActionCached as Function0<*>
                impl.endReplaceGroup()
                ArticleScreenKt.actionBar(onFirstAction, onSecondAction, loading, isSuccess, barModifier, 0L,
                    onThirdAction, composer, 1572864, 32)
                // The view state is first passed through v.Q0_2.d with an empty string, then to
                // V3.j_2.b together with StateClassMapper.INSTANCE and a lambda keyed 1478379947
                // that captures viewModel and listState.
                V3.j_2.b(v.Q0_2.d(viewState.getValue() as ViewState?, "", composer, 48, 0), null,
                    v.f_2.t(500, 0, null, 6), StateClassMapper.INSTANCE,
                    f0.d_2.b(1478379947, w.n0_2(viewModel, 18, listState), composer), composer, 28032, 1)
                val showDialog = dialogVisible.getValue() as Boolean
                impl.startReplaceGroup(-168502875)
                var dismissCached = impl.rememberedValue()
                if (dismissCached === empty) {
                    // Follows the same pattern as tag 3, but passes selector 4 to J.r_2.
                    dismissCached = J.r_2(dialogVisible, 4)
                    impl.updateRememberedValue(dismissCached)
                }
                val onDismiss = dismissCached as Function0<*>
                impl.endReplaceGroup()
                StatusDialog.show(showDialog, onDismiss, boxScope.a(baseModifier, overlayAlignment), 0L, composer, 48, 8)
                impl.endNode()
            }
            5 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // Four plain callbacks arrive in arg0, arg1, arg2 and arg4; arg3 holds the view
                // model and arg5 the state.
                val onFirst = arg0 as Function0<*>
                val onSecond = arg1 as Function0<*>
                val onThird = arg2 as Function0<*>
                val viewModel = arg3 as GdprViewModel
                val onFourth = arg4 as Function0<*>
                val state = arg5 as State
                // Wraps androidx.compose.foundation.layout.e_2.c with q0.A_2.e and q0.X_2.a, then
                // passes the result through a_2.q.
                val containerModifier = androidx.compose.foundation.layout.a_2.q(
                    androidx.compose.foundation.a_2.e(androidx.compose.foundation.layout.e_2.c, q0.A_2.e, q0.X_2.a))
                // The node measures its children with ButtonRowMeasurePolicy. The header, the
                // options and the buttons are emitted into it in that order.
                val measurePolicy = ButtonRowMeasurePolicy.INSTANCE
                val impl = composer
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val modifier = composer.materialize(containerModifier)
                val nodeFactory = ComposeUiNode.Constructor
                if (impl.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // Store the group's key hash on the node when inserting or when it changed
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                SignupScreenKt.header(composer, 0)
                // options and buttons each read state separately, so both see the value current at
                // this recomposition. The action references passed to them are recreated each
                // time.
                SignupScreenKt.options(state.getValue() as GdprViewState?, onFirst, onSecond, onThird,
                    ActionHandlerReference(1, viewModel), composer, 0)
                SignupScreenKt.buttons(state.getValue() as GdprViewState?, onFourth, ActionHandlerReference(2, viewModel),
                    AcceptAllReference(1, viewModel), composer, 0)
                impl.endNode()
            }
            6 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // No layout node is emitted in this branch; the arguments go straight to
                // CommonUtils.accountContent.
                val action = arg0 as DataAction
                val viewModel = arg2 as DeleteAccountViewModel
                val onConfirm = arg3 as Function0<*>
                // DeferredAction combines viewModel, selector 8 and onConfirm. accountContent
                // receives it in place of onConfirm itself.
                val deferred = DeferredAction(viewModel, 8, onConfirm)
                val onBack = arg1 as Function0<*>
                val scope = arg4 as Vb.H_2
                val hostState = arg5 as P.L1_2
                // DeletionClickHandler captures viewModel, scope and hostState with selector 1.
                CommonUtils.accountContent(action, deferred, onBack,
                    DeletionClickHandler(viewModel, scope, hostState, 1), composer, 0)
            }
            7 -> {
                if ((changed and 0xb) == 2) {
                    val impl = composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // These casts reverse the secondary constructor's order; overlay is the only
                // nullable one.
                val callback = arg2 as Function1<*, *>
                val slotContent = arg0 as Function2<*, *, *>
                val mainContent = arg1 as Jb.c_2
                val overlay = arg3 as Function2<Any?, Any?, Any?>?
                val headerLeading = arg4 as Function2<*, *, *>
                val headerTrailing = arg5 as Function2<*, *, *>
                val measurePolicy = B.u_2.e(boxAlignment, false)
                val impl = composer
                val keyHash = impl.compoundKeyHash
                val locals = impl.currentCompositionLocalMap
                val modifier = composer.materialize(baseModifier)
                val nodeFactory = ComposeUiNode.Constructor
                if (impl.applier !is Applier<*>) {
                    invalidApplier()
                    throw NullPointerException()
                }
                impl.startReusableNode()
                if (impl.inserting) {
                    impl.createNode(nodeFactory)
                } else {
                    impl.useNode()
                }
                Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                Updater<ComposeUiNode>(composer).set(locals, ComposeUiNode.SetResolvedCompositionLocals)
                val setKeyHash = ComposeUiNode.SetCompositeKeyHash
                // Store the group's key hash on the node when inserting or when it changed
                if (impl.inserting || impl.rememberedValue() != keyHash) {
                    impl.updateRememberedValue(keyHash); impl.apply(keyHash, setKeyHash)
                }
                Updater<ComposeUiNode>(composer).set(modifier, ComposeUiNode.SetModifier)
                // Taken from AppColors.f2 and handed to P.f2_2.a below.
                val containerColor = AppColors.f2
                impl.startReplaceGroup(-895540782)
                // SharedHelpers.callbackFor runs again only when callback changes or the slot is
                // empty; otherwise the remembered wrapper is reused.
                val callbackChanged = impl.changed(callback)
                val callbackCached = impl.rememberedValue()
                val wrappedCallback = (if (callbackChanged || callbackCached === empty) {
                    SharedHelpers.callbackFor(16, callback, impl)
                } else {
                    callbackCached
                }) as Function1<*, *>
                impl.endReplaceGroup()
                // The modifier combines baseModifier with wrappedCallback. The header is a
                // composable lambda keyed -1370329975 that captures headerLeading and
                // headerTrailing, while slotContent and mainContent are passed through unchanged.
                P.f2_2.a(o3.f_2.B(baseModifier, wrappedCallback), null,
                    f0.d_2.b(-1370329975, U.h0_2(headerLeading, headerTrailing, 5), composer), null, null,
                    slotContent, 1, false, null, false, null, 0.0F, 0L, 0L, 0L, containerColor, 0L, mainContent,
                    composer, 384, 196608, 98202)
                // The group is opened and closed whether or not overlay exists, so the slot
                // structure stays the same when overlay switches between null and non-null.
                impl.startReplaceGroup(771477170)
                if (overlay != null) {
                    overlay.invoke(composer, 0)
                }
                impl.endReplaceGroup()
                // Closes the node; overlay is emitted after P.f2_2.a inside the same node.
                impl.endNode()
            }
            else -> {
                // Reached for tag 8 and for any tag not matched above.
                if ((changed and 0xb) == 2) {
                    val impl = composer
                    if (impl.skipping) {
                        impl.skipToGroupEnd()
                        return
                    }
                }
                // dates come from the date selector state, while selectedDate comes from the
                // symptoms state.
                val dates = (arg0 as DateSelectorViewState).dates
                val symptomsState = arg1 as SymptomsScreenViewState
                val selectedDate = symptomsState.selectedDate
                val rowModifier = androidx.compose.foundation.layout.e_2.d(baseModifier, 1.0F)
                val onAction = arg2 as Function1<*, *>
                val scope = arg4 as Vb.H_2
                val secondListState = arg5 as F.O_2
                // The action lambda captures onAction, scope, symptomsState and secondListState.
                // arg3 is passed separately as the list state, with flags 3072.
                V3.s_2.e(dates, selectedDate, v.a_2(onAction, scope, symptomsState, secondListState), rowModifier,
                    arg3 as F.O_2, composer, 3072, 0)
            }
        }
    }

    /**
     * Tag 2 treats p1 as a day index and p2 as a date and returns a CycleDay. Every other tag
     * treats them as a Composer and change flags, runs content and returns Unit.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (tag) {
            2 -> {
                val dayIndex = (p1 as Number).toInt()
                val date = p2 as gc.p_2
                // Dates in the arg0 highlighted set take priority over every other classification.
                val highlighted = (arg0 as CycleCalculator).highlightedDates.contains(date)
                var trimester = 0
                val type: Int
                // The order of checks is: highlighted gives 9, then the arg1 list gives 0, then
                // the arg2 list gives 8. Otherwise dayIndex decides, so dayIndex 280 gives 10 and
                // 281 gives 11. Null lists are skipped.
                if (highlighted) {
                    type = 9
                } else {
                    val firstDates = arg1 as List<*>?
                    if (firstDates != null && firstDates.contains(date)) {
                        type = 0
                    } else {
                        val secondDates = arg2 as List<*>?
                        type = if (secondDates != null && secondDates.contains(date)) 8 else if (dayIndex >= 281) 11 else 10
                    }
                }
                val startDate = arg3 as gc.p_2
                // Integer division groups the values into sevens: a gc.q_2.a result of 0 to 6
                // gives week 1, and 15 gives week 3.
                val week = gc.q_2.a(startDate, date) / 7 + 1
                // Kotlin's mod keeps the result in 0 to 6 even for negative values; for example,
                // -1 mod 7 is 6. A 0 is turned into 7 below, so the weekday ends up in 1 to 7.
                val weekday = gc.q_2.a(AppHelpersKt.offsetDays(1, startDate), date).mod(7)
                // dayNumber is one-based, so dayIndex 0 becomes day 1.
                val dayNumber = dayIndex + 1
                val pregnancy = arg4 as PregnancyModel
                // Trimester by day number: up to 84, up to 182, then the rest
                if (pregnancy.endDate == null) {
                    // Examples: dayIndex 83 is day 84, trimester 1; dayIndex 84 is day 85,
                    // trimester 2; day 183 gives 3. When endDate is set, trimester stays 0.
                    trimester = if (dayNumber <= 84) {
                        1
                    } else {
                        if (dayNumber <= 182) 2 else 3
                    }
                }
                var title: String? = null
                // Titles are considered only for dates from today onward and only while endDate is
                // null. Earlier dates leave title null and do not touch arg5.
                if (date.compareTo(AppHelpersKt.today(gc.p_2.Companion)) >= 0 && pregnancy.endDate == null) {
                    val task = TaskCatalog.taskForDay(dayNumber, true)
                    if (task != null) {
                        // Only report a task when it differs from the previous day's one
                        val lastTaskId = arg5 as Ref.IntRef
                        // arg5 is shared across calls, so days must be mapped in order. If days 10
                        // and 11 return the same task id, only day 10 gets the title. A null task
                        // leaves the stored id unchanged.
                        if (lastTaskId.element != task.id) {
                            lastTaskId.element = task.id
                            title = task.title
                        }
                    }
                }
                // DayPosition receives the weekday with 0 mapped to 7, the week and the trimester
                // computed above. The final 4 is passed as given.
                return CycleDay(AppHelpersKt.toDateKey(date), dayIndex, type, dayNumber, title,
                    DayPosition(dayNumber, if (weekday == 0) 7 else weekday, week, trimester, 4))
            }
            else -> {
                // p2 must be a Number; its Int value becomes the changed flags for content.
                content(p1 as Composer, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
