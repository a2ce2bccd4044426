/*
 * Renders one of several Compose contents chosen by kind, from four untyped slots whose real types
 * differ per kind: 0 shows an animated popup for a SymptomsViewModel, 1 builds a payment screen
 * for a PaymentViewModel, 2 draws a selectable choice row, and any other value draws a settings
 * entry. invoke casts its four arguments according to kind, and kinds 2 and above go through
 * renderItem, which takes the element at the given index from items.
 */
package app.mainscreen

import actions.RememberedActions
import android.content.Context
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.platform.LocalContext
import buttons.ActionButtons
import callbacks.RememberedCallbacks
import cards.EntryCards
import choiceactions.ChoiceClickAction
import choicerows.ChoiceRows
import choices.Choice
import choices.ChoiceListener
import effects.EventEffects
import app.payment.PaymentEventCollector
import payment.PaymentFlowScope
import app.payment.PaymentFlowViewState
import payment.PaymentStateInits
import payment.PaymentViewModel
import screens.PaymentContentLambda
import settingsentries.ActionEntry
import settingsentries.GoalEntry
import settingsentries.SettingsEntry
import settingsentries.StatusEntry
import settingsentries.UnitsEntry
import settingsrows.SettingsRows

/**
 * Composable content shared by several screens; [kind] selects which content is rendered.
 */
class SymptomListItemLambda private constructor(
    val kind: Int,
    val items: Any?,
    val onItemClick: Any?,
    val content: Any?,
    val onAction: Any?,
) : Function4<Any?, Any?, Any?, Any?, Unit> {

    /**
     * The slots must hold the types the chosen kind casts them to, or invoke throws
     * ClassCastException; for example, kind 2 needs content to be an X.t1_2 holding the selected
     * key.
     */
    constructor(items: Any?, onItemClick: Any?, content: X.t1_2<*>?, onAction: Any?, kind: Int) :
        this(kind, items, onItemClick, content, onAction)

    /**
     * Always builds kind 3, which takes the settings-entry branch of renderItem, so items holds
     * SettingsEntry values and onItemClick and content reach unitsRow as Sb.b_2 and Function2.
     */
    constructor(
        items: List<*>,
        onAction: Function1<*, *>,
        onItemClick: Sb.b_2,
        content: Function2<*, *, *>
    ) : this(3, items, onItemClick, content, onAction)

    /**
     * An index outside items throws IndexOutOfBoundsException, and an element of the wrong type
     * throws ClassCastException.
     */
    fun renderItem(scope: LazyItemScope, index: Int, composer: X.o_2, changed: Int) {
        when (kind) {
            2 -> {
                var dirty = changed
                // When both bits of 6 are clear in changed, g(scope) adds 4 if true or 2 if false,
                // so changed 0 with g true becomes 4; index is folded into bits 0x30 the same way,
                // as 32 or 16.
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!(composer as X.s_2).g(scope)) 2 else 4)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if ((composer as X.s_2).e(index)) 32 else 16)
                }
                // 0x93 keeps bits 1, 2, 16 and 128, and the result is 146 only when 2, 16 and 128
                // are set and bit 1 is clear, as with dirty 0x92; if A() is then true, P() is
                // called and nothing is drawn.
                if ((dirty and 0x93) == 146 && (composer as X.s_2).A()) {
                    (composer as X.s_2).P()
                    return
                }
                val choice = (items as List<*>)[index] as Choice
                val title = T4.t_2.L(choice.titleRes, composer)
                val composerImpl = composer as X.s_2
                // Each V(key) call in this method is closed by a later r(false) at the same
                // nesting level.
                composerImpl.V(-203352486)
                val subtitleRes: Number? = choice.subtitleRes
                val subtitle = if (subtitleRes != null) T4.t_2.L(subtitleRes.toInt(), composerImpl) else null
                composerImpl.r(false)
                @Suppress("UNCHECKED_CAST")
                val selectedKey = (content as X.t1_2<String?>).value
                // Clicks go through a ChoiceClickAction that carries onAction as a ChoiceListener,
                // the value 24 and this choice.
                ChoiceRows.choiceRow(
                    title,
                    subtitle,
                    choice.iconRes,
                    choice.key == selectedKey,
                    ChoiceClickAction(onAction as ChoiceListener, 24, choice),
                    onItemClick as j0.r_2,
                    false,
                    composerImpl,
                    0,
                    64
                )
            }

            else -> {
                // This uses the same flag folding; e(index) false adds 16 and true adds 32, as in
                // the choice branch.
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (!(composer as X.s_2).g(scope)) 2 else 4)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (!(composer as X.s_2).e(index)) 16 else 32)
                }
                if ((dirty and 0x93) == 146 && (composer as X.s_2).A()) {
                    (composer as X.s_2).P()
                    return
                }
                // The element's subtype picks the row; a SettingsEntry that none of the four
                // checks match draws nothing.
                val entry = (items as List<*>)[index] as SettingsEntry
                val empty = X.n_2.a
                val composerImpl = composer as X.s_2
                // Title and summary are optional resource ids, and each is resolved only when it
                // is non-null.
                if (entry is UnitsEntry) {
                    composerImpl.V(-1336979574)
                    val settingUnits = entry.settingUnits
                    composerImpl.V(-1336979444)
                    val titleResId: Number? = entry.titleResId
                    val title = if (titleResId == null) null else T4.t_2.L(titleResId.toInt(), composerImpl)
                    composerImpl.r(false)
                    composerImpl.V(-1336979363)
                    val summaryResId: Number? = entry.summaryResId
                    val summary = if (summaryResId != null) T4.t_2.L(summaryResId.toInt(), composerImpl) else null
                    composerImpl.r(false)
                    composerImpl.V(-1336979301)
                    val callback = onAction as Function1<*, *>
                    // A new handler is built, here by rememberCallback with 17, only when
                    // g(callback) is true or K() returned X.n_2.a; otherwise K()'s result is
                    // reused. The other entry types follow the same pattern with their own values.
                    val callbackChanged = composerImpl.g(callback)
                    val remembered = composerImpl.K()
                    val onClick = (if (callbackChanged || remembered === empty) {
                        RememberedCallbacks.rememberCallback(17, callback, composerImpl)
                    } else {
                        remembered
                    }) as Function1<*, *>
                    composerImpl.r(false)
                    SettingsRows.unitsRow(
                        settingUnits,
                        title,
                        summary,
                        onClick,
                        null,
                        onItemClick as Sb.b_2,
                        content as Function2<*, *, *>,
                        composerImpl,
                        0,
                        16
                    )
                    composerImpl.r(false)
                } else if (entry is StatusEntry) {
                    // rememberAction with 23 turns onAction into a Function0, which statusCard
                    // receives along with the entry's name and status.
                    composerImpl.V(-1336979015)
                    val name = entry.name
                    composerImpl.V(-1336978832)
                    val callback = onAction as Function1<*, *>
                    val callbackChanged = composerImpl.g(callback)
                    val remembered = composerImpl.K()
                    val onClick = (if (callbackChanged || remembered === empty) {
                        RememberedActions.rememberAction(23, callback, composerImpl)
                    } else {
                        remembered
                    }) as Function0<*>
                    composerImpl.r(false)
                    val modifier = androidx.compose.foundation.layout.e_2.d(j0.o_2.b, 1.0f)
                    EntryCards.statusCard(name, entry.status, null, onClick, modifier, composerImpl, 24576, 0)
                    composerImpl.r(false)
                } else if (entry is ActionEntry) {
                    // Only the handler from rememberAction with 24 is used here; none of the
                    // entry's fields are read.
                    composerImpl.V(-1336978618)
                    composerImpl.V(-1336978569)
                    val callback = onAction as Function1<*, *>
                    val callbackChanged = composerImpl.g(callback)
                    val remembered = composerImpl.K()
                    val onClick = (if (callbackChanged || remembered === empty) {
                        RememberedActions.rememberAction(24, callback, composerImpl)
                    } else {
                        remembered
                    }) as Function0<*>
                    composerImpl.r(false)
                    ActionButtons.actionButton(0, 2, composerImpl, null, onClick)
                    composerImpl.r(false)
                } else if (entry is GoalEntry) {
                    // goalCard receives the goal and a handler from rememberCallback with 18.
                    composerImpl.V(-1336978406)
                    val goal = entry.goal
                    composerImpl.V(-1336978294)
                    val callback = onAction as Function1<*, *>
                    val callbackChanged = composerImpl.g(callback)
                    val remembered = composerImpl.K()
                    val onClick = (if (callbackChanged || remembered === empty) {
                        RememberedCallbacks.rememberCallback(18, callback, composerImpl)
                    } else {
                        remembered
                    }) as Function1<*, *>
                    composerImpl.r(false)
                    EntryCards.goalCard(goal, onClick, composerImpl, 0)
                    composerImpl.r(false)
                } else {
                    composerImpl.V(-1336977829)
                    composerImpl.r(false)
                }
            }
        }
    }

    /**
     * p3 is always cast to X.o_2 and p4 to a Number; p1 and p2 are cast only by the kinds that use
     * them.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?) {
        when (kind) {
            0 -> {
                val composer = p3 as X.o_2
                val changed = (p4 as Number).toInt()
                // 0x281 keeps bits 1, 128 and 512, and only 128 set with the other two clear,
                // together with A() true, skips the popup.
                if ((changed and 0x281) == 128 && (composer as X.s_2).A()) {
                    (composer as X.s_2).P()
                } else {
                    val viewModel = items as SymptomsViewModel
                    // The content is visible whenever popupState.value is not NoPopup; here the
                    // slots hold a SymptomsViewModel, a Context, an X.n0_2 and a Function1.
                    val popupState = P3.E_2.l(viewModel.popupState, composer, 8)
                    V3.g_2.d(
                        popupState.value != NoPopup,
                        null,
                        androidx.compose.animation.b_2.f(null, 0.0f, 3),
                        androidx.compose.animation.b_2.g(null, 3),
                        null,
                        f0.d_2.b(
                            -319753008,
                            PopupContentLambda(
                                popupState,
                                onItemClick as Context,
                                content as X.n0_2,
                                viewModel,
                                onAction as Function1<*, *>,
                                0
                            ),
                            composer
                        ),
                        composer,
                        200064,
                        18
                    )
                }
            }

            1 -> {
                val scope = p1 as PaymentFlowScope
                val flowViewState = p2 as PaymentFlowViewState
                val composer = p3 as X.o_2
                val changed = (p4 as Number).toInt()
                var dirty = changed
                // The masks here are 0xe and 0x70: scope adds 4 or 2, and flowViewState adds 32 or
                // 16.
                if ((changed and 0xe) == 0) {
                    dirty = (if ((composer as X.s_2).g(scope)) 4 else 2) or changed
                }
                if ((changed and 0x70) == 0) {
                    dirty = dirty or (if ((composer as X.s_2).g(flowViewState)) 32 else 16)
                }
                // 0x2db keeps bits 1, 2, 8, 16, 64, 128 and 512, and 146 means 2, 16 and 128 are
                // set and all the others are clear.
                if ((dirty and 0x2db) == 146 && (composer as X.s_2).A()) {
                    (composer as X.s_2).P()
                } else {
                    val composerImpl = composer as X.s_2
                    composerImpl.V(1620489345)
                    // Three values follow one rule: a new value is built and passed to f0 only
                    // when K() returns X.n_2.a; otherwise K()'s result is used as is.
                    var pending = composerImpl.K()
                    val empty = X.n_2.a
                    if (pending === empty) {
                        pending = P3.E_2.z(null, X.w1_2.a)
                        composerImpl.f0(pending)
                    }
                    val pendingState = pending as X.n0_2
                    composerImpl.r(false)
                    val primarySavedState = V3.s_2.O(
                        arrayOf<Any>(), null, null, PaymentStateInits.primary, composerImpl, 3080, 6
                    ) as X.n0_2
                    val secondarySavedState = V3.s_2.O(
                        arrayOf<Any>(), null, null, PaymentStateInits.secondary, composerImpl, 3080, 6
                    ) as X.n0_2
                    composerImpl.V(1620489774)
                    var events = composerImpl.K()
                    if (events === empty) {
                        // eventFlow has to exist before limited is built from it with 1000L.
                        // PaymentContentLambda receives eventFlow itself, while
                        // PaymentEventCollector observes limited.
                        events = Yb.v0_2.b(0, 1, null, 5)
                        composerImpl.f0(events)
                    }
                    val eventFlow = events as Yb.m0_2
                    composerImpl.r(false)
                    val context = composerImpl.l(LocalContext) as Context
                    composerImpl.V(1620489924)
                    var limited = composerImpl.K()
                    if (limited === empty) {
                        limited = app.compose.util.L_2.W(eventFlow, 1000L)
                        composerImpl.f0(limited)
                    }
                    val limitedEvents = limited as Yb.i_2
                    composerImpl.r(false)
                    val viewModel = items as PaymentViewModel
                    EventEffects.observeEvents(
                        limitedEvents,
                        PaymentEventCollector(scope, viewModel, onItemClick as j.l_2, context, content as X.t1_2<*>),
                        composerImpl,
                        72
                    )
                    // The screen body is PaymentContentLambda with 3, which receives the view
                    // state, eventFlow, onAction and the view model, then the secondary, primary
                    // and pending states in that order.
                    U.Y2_2.a(
                        null, null, 0L, 0L, 0.0f, 0.0f, null,
                        f0.d_2.b(
                            -1245983777,
                            PaymentContentLambda(
                                flowViewState,
                                eventFlow,
                                onAction as F.O_2,
                                viewModel,
                                secondarySavedState,
                                primarySavedState,
                                pendingState,
                                3
                            ),
                            composerImpl
                        ),
                        composerImpl,
                        12582912,
                        127
                    )
                }
            }

            // Kind 2 and every higher value share renderItem, which draws choice rows for 2 and
            // settings entries otherwise.
            2 -> renderItem(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as X.o_2, (p4 as Number).toInt())

            else -> renderItem(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as X.o_2, (p4 as Number).toInt())
        }
    }
}
