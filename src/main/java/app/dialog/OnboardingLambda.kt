/*
 * Acts as one four-argument Compose callback. The kind field picks which body runs: account
 * content, a chat entry, a bottom-sheet body, a calendar week row, or a symptom, card, interest or
 * pill-pack list row. data, state and source are untyped slots that each kind casts to its own
 * types. invoke takes (scope, item or index, composer, changed bits) and either renders inline or,
 * for kinds 3, 5 and 6, passes to itemContent, which switches on kind again. Most bodies share one
 * pattern: a skip check on the changed bits, values cached through K and f0 and rebuilt when g
 * returns true, then calls into UI helpers with callback objects bound to the slots.
 */
package app.dialog

import account.StageModel
import accountui.AccountScreens
import app.layout2.ActionLambda
import androidx.compose.foundation.lazy.LazyItemScope
import animation.AnimationViews
import bubble.MessageBubbles
import app.calendar3.WeekData
import callbacks.BoundLambda
import chat.ChatBlock
import chat.ChatError
import chat.ChatLoading
import app.chat.messages.ChatMessage
import chat.ChatState
import chatui.ChatActions
import chatui.ChatDimens
import dimens.SymptomDimens
import cyvinia.menstruationtracker.fertilityapp.R
import handlers.SelectLambda
import interests.InterestsModel
import kotlin.jvm.internal.Lambda
import messages.MessageStyle
import app.cycle.model.Interest
import model.SymptomBadge
import onboarding.Card
import onboarding.Cards
import optionui.OptionRows
import app.pills.PillType
import pillui.PillPackCards
import pillui.PillPackWhenMappings
import selection.PickLambda
import sheet.SheetLambda
import sheet.SheetStateLambda
import sheetui.SheetContents
import app.calendar3.CalendarDay
import state.SymptomsState
import quiz.Symptom
import symptomui.SymptomItems
import app.picker.FontSizeRange
import text.ScalableTexts
import ui.ContentViews
import ui.DayCells

/**
 * Extends Lambda with arity 4 and implements Function4, so an instance can go wherever a
 * four-argument function is expected. Every branch casts the slots unchecked, so the slots passed
 * to the constructor must match what the chosen kind expects, or invoke fails with
 * ClassCastException.
 */
@Suppress("UNCHECKED_CAST")
class OnboardingLambda(
    val data: Any?,
    val state: Any?,
    val source: Any?,
    val kind: Int,
) : Lambda<Any>(4), Function4<Any?, Any?, Any?, Any?, Any> {

    /**
     * Reorders its arguments into the primary slots as data = onResult, state = sheetState and
     * source = visibleState, and fixes kind to 4, the sheet-content branch of invoke.
     */
    constructor(visibleState: X.n0_2, onResult: Function1<*, *>, sheetState: wf.h1_2) :
        this(onResult, sheetState, visibleState, 4)

    /**
     * Renders one lazy-list row for kinds 3, 5 and 6. Any kind other than 3 or 5 takes the last
     * branch, the interest rows. index picks the element from data, and changed carries the flag
     * bits that decide whether the row may be skipped.
     */
    fun itemContent(scope: LazyItemScope, index: Int, composer: X.o_2, changed: Int) {
        // empty holds the X.n_2.a marker. Each cached value below is rebuilt whenever K returns
        // this marker, as well as when the matching g calls return true.
        val empty = X.n_2.a
        when (kind) {
            3 -> {
                // The 6 bits of changed are filled from g(scope) as 4 or 2, and the 0x30 bits from
                // e(index) as 32 or 16, only when the caller left those bits at zero.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as X.s_2).g(scope)) 4 else 2) else changed
                val flags = if ((changed and 0x30) == 0) dirty or (if ((composer as X.s_2).e(index)) 32 else 16) else dirty
                // Skip check, traced: with changed = 128 and both lookups false, flags = 128|2|16
                // = 146, and 146 and 0x93 = 146, so if A() is true, P() is called and the row
                // returns undrawn. With changed = 0, flags is 18 and drawing goes ahead.
                if ((flags and 0x93) == 146) {
                    val composerImpl = composer as X.s_2
                    if (composerImpl.A()) {
                        composerImpl.P()
                        return
                    }
                }
                // data is a List of Symptom and state a SymptomsState. The badge is looked up by
                // the symptom's id and may be null, in which case no overlay is drawn.
                val symptom = (data as List<*>)[index] as Symptom
                val symptomsState = state as SymptomsState
                val badge = symptomsState.badges.get(symptom.id) as SymptomBadge?
                val modifier = j0.o_2.b
                val sizeModifier = androidx.compose.foundation.layout.e_2.m(modifier, 72f)
                val topStart = j0.b_2.a
                val measurePolicy = B.u_2.e(topStart, false)
                val composerImpl = composer as X.s_2
                val keyHash = composerImpl.P
                val localMap = composerImpl.n()
                val materialized = j0.a_2.d(composer, sizeModifier)
                val constructor = H0.k_2.b
                val hasApplier = composerImpl.a is X.f_2
                // If composerImpl.a is not an X.f_2, Vb.L_2.A() runs and a NullPointerException is
                // thrown before any node setup.
                if (!hasApplier) {
                    Vb.L_2.A()
                    throw NullPointerException()
                }
                // emits the Box node that hosts the item and its badge
                composerImpl.Z()
                // O selects between m(constructor) and i0(). The setter calls below run on both
                // paths.
                if (composerImpl.O) {
                    composerImpl.m(constructor)
                } else {
                    composerImpl.i0()
                }
                val setMeasurePolicy = H0.k_2.g
                V3.m_2.w(composer, measurePolicy, setMeasurePolicy)
                val setLocalMap = H0.k_2.f
                V3.m_2.w(composer, localMap, setLocalMap)
                val setKeyHash = H0.k_2.j
                // The key hash is written only when O is set or the value from K differs from P
                // read above. When they are equal, the write is skipped.
                if (composerImpl.O || composerImpl.K() != keyHash) {
                    com.amplifyframework.auth.cognito.actions.a_2.t(keyHash, composerImpl, keyHash, setKeyHash)
                }
                val setModifier = H0.k_2.d
                V3.m_2.w(composer, materialized, setModifier)
                val boxScope = androidx.compose.foundation.layout.b_2.a
                val iconSize = SymptomDimens.iconSize
                composerImpl.V(-573914214)
                composerImpl.V(-21205401)
                val colorArgb = symptom.colorArgb
                val colorChanged = composerImpl.g(colorArgb)
                var cachedColor = composerImpl.K()
                // The colour is rebuilt only when g(colorArgb) is true or K returns the marker. A
                // null colorArgb falls back to q0.A_2.d; otherwise the Long is narrowed with
                // toInt() before conversion.
                if (colorChanged || cachedColor === empty) {
                    val color = if (colorArgb != null) androidx.compose.ui.graphics.a_2.c(colorArgb.toInt()) else q0.A_2.d
                    cachedColor = q0.A_2(color)
                    composerImpl.f0(cachedColor)
                }
                val color = (cachedColor as q0.A_2).a
                composerImpl.r(false)
                composerImpl.r(false)
                val corner = 6f
                // corner is used both as the second a_2.z argument here and as the badge's clip
                // radius, so changing it moves both together.
                val itemModifier = androidx.compose.foundation.layout.a_2.z(modifier, 0.0f, corner, 0.0f, 0.0f, 13)
                composerImpl.V(238330999)
                val onChange = source as Function2<*, *, *>
                // The click callback BoundLambda(onChange, 15, symptomsState) is rebuilt when g
                // returns true for either onChange (taken from source) or symptomsState, or when K
                // returns the marker.
                val callbackChanged = composerImpl.g(onChange) or composerImpl.g(symptomsState)
                var cachedCallback = composerImpl.K()
                if (callbackChanged || cachedCallback === empty) {
                    cachedCallback = BoundLambda(onChange, 15, symptomsState)
                    composerImpl.f0(cachedCallback)
                }
                val onClick = cachedCallback as Function1<*, *>
                composerImpl.r(false)
                // The fourth argument is fixed to false, selection comes from symptom.isSelected,
                // and the colour is the cached value from above.
                SymptomItems.SymptomItem(
                    symptom.id, symptom.label, symptom.icon, false, symptom.isSelected, onClick, color, itemModifier,
                    iconSize, 0.0f, null, 0.0f, composer, 113249280, 0, 3584,
                )
                composerImpl.V(1276794944)
                // Badge overlay: a second container placed with j0.b_2.d inside the host. It is
                // clipped with a 6f shape, filled with a fixed colour, and holds the badge title
                // text.
                if (badge != null) {
                    val badgeModifier = boxScope.a(
                        androidx.compose.foundation.a_2.e(
                            androidx.compose.ui.draw.a_2.c(modifier, I.f_2.a(corner)),
                            androidx.compose.ui.graphics.a_2.d(4290639836L),
                            q0.X_2.a,
                        ),
                        j0.b_2.d,
                    )
                    // Repeats the host container's node setup with the badge modifier, reusing the
                    // same setters and the same applier check.
                    val badgePolicy = B.u_2.e(topStart, false)
                    val badgeKeyHash = composerImpl.P
                    val badgeLocalMap = composerImpl.n()
                    val badgeMaterialized = j0.a_2.d(composer, badgeModifier)
                    if (!hasApplier) {
                        Vb.L_2.A()
                        throw NullPointerException()
                    }
                    composerImpl.Z()
                    if (composerImpl.O) {
                        composerImpl.m(constructor)
                    } else {
                        composerImpl.i0()
                    }
                    V3.m_2.w(composer, badgePolicy, setMeasurePolicy)
                    V3.m_2.w(composer, badgeLocalMap, setLocalMap)
                    if (composerImpl.O || composerImpl.K() != badgeKeyHash) {
                        com.amplifyframework.auth.cognito.actions.a_2.t(badgeKeyHash, composerImpl, badgeKeyHash, setKeyHash)
                    }
                    V3.m_2.w(composer, badgeMaterialized, setModifier)
                    // titleRes is resolved to a string through T4.t_2.L. The style starts from the
                    // P0.P_2 read via U.l3_2.a and overrides it with the sp10, sp8 and p(-0.02)
                    // values.
                    val label = T4.t_2.L(badge.titleRes, composer)
                    val baseStyle = composerImpl.l(U.l3_2.a) as P0.P_2
                    val sp10 = P3.A_2.q(10)
                    val sp8 = P3.A_2.q(8)
                    val badgeStyle = P0.P_2.a(0, 16646009, 0L, sp10, P3.A_2.p(-0.02), sp8, null, baseStyle, null, U0.m_2.g, null)
                    // The FontSizeRange runs from q(6) to q(10); its upper bound equals the
                    // style's sp10 size.
                    ScalableTexts.ScalableText(
                        label, FontSizeRange(P3.A_2.q(6), P3.A_2.q(10)),
                        androidx.compose.foundation.layout.a_2.w(modifier, 4f, 2f), 0L, null, null, null, 0L, null,
                        null, 0L, 0, false, 1, 0, badgeStyle, false, null, composer, 48, 3072, 221176,
                    )
                    // r(true) pairs with the badge's Z call. The two calls after the if pair with
                    // V(1276794944) and with the host's Z.
                    composerImpl.r(true)
                }
                composerImpl.r(false)
                composerImpl.r(true)
                return
            }
            5 -> {
                // Same flag handling as the symptom branch: with changed = 128 and both lookups
                // false, flags reach 146 and the row may be skipped.
                val dirty = if ((changed and 6) == 0) changed or (if ((composer as X.s_2).g(scope)) 4 else 2) else changed
                val flags = if ((changed and 0x30) == 0) dirty or (if ((composer as X.s_2).e(index)) 32 else 16) else dirty
                if ((flags and 0x93) == 146) {
                    val composerImpl = composer as X.s_2
                    if (composerImpl.A()) {
                        composerImpl.P()
                        return
                    }
                }
                // data is an Array of Card and state is the selection callback.
                // SelectLambda(onSelect, 18, card) is cached until g returns true for onSelect or
                // card, or K returns the marker.
                val card = (data as Array<*>)[index] as Card
                val composerImpl = composer as X.s_2
                composerImpl.V(985511168)
                val onSelect = state as Function1<*, *>
                val callbackChanged = composerImpl.g(onSelect) or composerImpl.g(card)
                var cachedCallback = composerImpl.K()
                if (callbackChanged || cachedCallback === empty) {
                    cachedCallback = SelectLambda(onSelect, 18, card)
                    composerImpl.f0(cachedCallback)
                }
                val onClick = cachedCallback as Function0<*>
                composerImpl.r(false)
                // Title and subtitle resources are resolved to strings. A card counts as selected
                // only when it is the same instance as source, so a null source leaves every card
                // unselected.
                Cards.CardOption(
                    onClick,
                    T4.t_2.L(card.titleRes, composerImpl),
                    T4.t_2.L(card.subtitleRes, composerImpl),
                    card.imageRes,
                    card === source as Card?,
                    null,
                    composerImpl,
                    0,
                    32,
                )
                return
            }
            else -> {
                // Interest rows use other masks, and only the 0x70 bits are filled from e(index).
                // Traced with changed = 128 and e false: flags = 144, and 144 and 0x2d1 = 144, so
                // the skip check applies.
                val flags = if ((changed and 0x70) == 0) changed or (if ((composer as X.s_2).e(index)) 32 else 16) else changed
                if ((flags and 0x2d1) == 144) {
                    val composerImpl = composer as X.s_2
                    if (composerImpl.A()) {
                        composerImpl.P()
                        return
                    }
                }
                // data is a List of Interest, state is the h0.u_2 holding the current selection,
                // and source is the InterestsModel.
                val interest = (data as List<*>)[index] as Interest
                val composerImpl = composer as X.s_2
                composerImpl.V(-2069681818)
                val interestChanged = composerImpl.g(interest)
                var cachedOptions = composerImpl.K()
                if (interestChanged || cachedOptions === empty) {
                    // "None" excludes every other option, any other option excludes "None"
                    cachedOptions = when (interest) {
                        // For None, values() is copied and None removed, giving every other
                        // option; any other interest gets just [None]. The list is cached per
                        // interest.
                        Interest.None -> Interest.values().toMutableList().also { it.remove(interest) }
                        else -> listOf(Interest.None)
                    }
                    composerImpl.f0(cachedOptions)
                }
                val exclusiveOptions = cachedOptions as List<*>
                composerImpl.r(false)
                val title = T4.t_2.L(interest.resId, composerImpl)
                composerImpl.V(12630746)
                composerImpl.V(239247052)
                val iconChanged = composerImpl.g(interest)
                var cachedIcon = composerImpl.K()
                // The icon resource is chosen per interest and cached. An Interest missing from
                // this table throws wb.p_2(0) rather than falling back.
                if (iconChanged || cachedIcon === empty) {
                    val iconRes = when (interest) {
                        Interest.None -> R.drawable.ic_ob_option_none_or_no
                        Interest.WaysToBoostFertility -> R.drawable.ic_ob_interest_boost_fertility
                        Interest.NutritionForFertility -> R.drawable.ic_ob_interest_fertility_nutrition
                        Interest.InfertilityAndStress -> R.drawable.ic_ob_interest_stress
                        Interest.SexForPregnancy -> R.drawable.ic_ob_interest_sex_for_pregnancy
                        Interest.ExercisingTryingForBaby -> R.drawable.ic_ob_interest_sport_and_pregnancy
                        Interest.BreastSelfCheck -> R.drawable.ic_ob_interest_breast_check
                        Interest.TipsForFeelBetter -> R.drawable.ic_ob_interest_feel_better
                        Interest.BirthControlGuide -> R.drawable.ic_ob_interest_birth_control
                        Interest.HowToMasterOrgasm -> R.drawable.ic_ob_interest_orgasm
                        Interest.NutritionForWeightLoss -> R.drawable.ic_ob_interest_weight_loss
                        Interest.SportAndCycle -> R.drawable.ic_ob_interest_sport_and_period
                        else -> throw wb.p_2(0)
                    }
                    cachedIcon = iconRes
                    composerImpl.f0(cachedIcon)
                }
                val iconRes = (cachedIcon as Number).toInt()
                composerImpl.r(false)
                composerImpl.r(false)
                val selection = state as h0.u_2
                // noConflict is false when any exclusive option is already selected. For example,
                // rendering WaysToBoostFertility while the selection holds None gives
                // exclusiveOptions [None], which is present, so noConflict = false. With an empty
                // selection, selected is false and noConflict is true.
                val selected = selection.contains(interest)
                val noConflict = exclusiveOptions.none { selection.contains(it as Interest) }
                // The click callback SelectLambda(source, 25, interest) is created on each call.
                OptionRows.MultiChoiceOption(
                    title, iconRes, selected, noConflict, SelectLambda(source as InterestsModel, 25, interest), null,
                    composerImpl, 0, 32,
                )
                return
            }
        }
    }

    /**
     * Dispatches on kind. p1 is a scope; p2 is an entry, stage, flag or index; p3 is the composer;
     * p4 is the changed bits. Every branch returns Unit, and any kind outside 0 to 7 falls through
     * to the pill-pack branch.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any = when (kind) {
        0 -> {
            val scope = p1 as u.r_2
            var entry = p2 as e2.o_2?
            val composer = p3 as X.o_2
            (p4 as Number).toInt()
            // When Ud.N1_2.h(state) is false, entry is replaced by the last element of source's
            // list that equals it. If the list holds no equal element, entry becomes null and
            // nothing is drawn.
            if (!Ud.N1_2.h(state as X.n0_2)) {
                val entries = (source as X.t1_2).value as List<*>
                val target = entry
                entry = entries.lastOrNull { target == it } as e2.o_2?
            }
            if (entry != null) {
                // Vb.L_2.a receives the entry, data cast to g0.f_2, and an f0.d_2.b wrapper around
                // a c_2 object built from entry, 17 and scope.
                Vb.L_2.a(
                    entry,
                    data as g0.f_2,
                    f0.d_2.b(-1263531443, androidx.compose.foundation.layout.c_2(entry, 17, scope), composer),
                    composer,
                    384,
                )
            }
            Unit
        }
        1 -> {
            val scope = p1 as u.r_2
            val stage = p2 as StageModel?
            val composer = p3 as X.o_2
            (p4 as Number).toInt()
            val composerImpl = composer as X.s_2
            // Only StageModel.NoAccount shows NoAccountContent, with the action ActionLambda(data,
            // state, source, 13). Any other stage, null included, emits only a_2.f with the
            // 1f-sized modifier.
            if (stage == StageModel.NoAccount) {
                composerImpl.V(-162578268)
                AccountScreens.NoAccountContent(ActionLambda(data as Re.K_2, state as Vb.H_2, source as P.L1_2, 13), composerImpl, 0)
                composerImpl.r(false)
            } else {
                composerImpl.V(-162577865)
                androidx.compose.foundation.layout.a_2.f(androidx.compose.foundation.layout.e_2.e(j0.o_2.b, 1f), composerImpl)
                composerImpl.r(false)
            }
            Unit
        }
        2 -> {
            val scope = p1 as u.r_2
            val loading = p2 as Boolean
            val composer = p3 as X.o_2
            (p4 as Number).toInt()
            val composerImpl = composer as X.s_2
            // While loading is true, the looping animation from state is shown and data is not
            // read. Otherwise data is matched by its type.
            if (loading) {
                composerImpl.V(-232052159)
                val animation = state as q5.q_2
                ChatDimens.contentWidth
                AnimationViews.LoopingAnimation(
                    (animation as q5.s_2).value,
                    androidx.compose.foundation.layout.e_2.e(
                        androidx.compose.foundation.layout.e_2.w(j0.o_2.b, false, 3),
                        ChatDimens.loaderHeight,
                    ),
                    composerImpl,
                    56,
                    0,
                )
                composerImpl.r(false)
            } else {
                composerImpl.V(-232051736)
                val chatState = data as ChatState
                // The own-message flag, style and attachment come from the message, and the
                // bubble's action is BoundLambda(source, 12, chatState).
                if (chatState is ChatMessage) {
                    composerImpl.V(-232051530)
                    MessageBubbles.MessageBubble(
                        null, chatState.text, chatState.isOwn(), chatState.style,
                        BoundLambda(source as ChatActions, 12, chatState), chatState.attachment, composerImpl, 0, 1,
                    )
                    composerImpl.r(false)
                } else if (chatState is ChatError) {
                    composerImpl.V(-232050743)
                    // Errors show the localised chat_error_message in MessageStyle.ERROR, with no
                    // action or attachment.
                    MessageBubbles.MessageBubble(
                        null, T4.t_2.L(R.string.chat_error_message, composerImpl), chatState.isOwn(),
                        MessageStyle.ERROR, null, null, composerImpl, 3072, 49,
                    )
                    composerImpl.r(false)
                } else if (chatState is ChatLoading) {
                    composerImpl.V(-232050307)
                    val animation = state as q5.q_2
                    ChatDimens.contentWidth
                    AnimationViews.LoopingAnimation(
                        (animation as q5.s_2).value,
                        androidx.compose.foundation.layout.e_2.e(
                            androidx.compose.foundation.layout.e_2.w(j0.o_2.b, false, 3),
                            ChatDimens.loaderHeight,
                        ),
                        composerImpl,
                        56,
                        0,
                    )
                    composerImpl.r(false)
                } else if (chatState is ChatBlock) {
                    composerImpl.V(-232049835)
                    ContentViews.ContentView(chatState.content, null, composerImpl, 0, 2)
                    composerImpl.r(false)
                } else {
                    composerImpl.V(-232049765)
                    composerImpl.r(false)
                }
                composerImpl.r(false)
            }
            Unit
        }
        3 -> {
            itemContent(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as X.o_2, (p4 as Number).toInt())
            Unit
        }
        4 -> {
            val scope = p1 as B.y_2
            val padding = p2 as B.g0_2
            val composer = p3 as X.o_2
            val changed = (p4 as Number).toInt()
            // Sheet-body flags: the 0xe bits come from g(scope) and the 0x70 bits from g(padding).
            // With changed = 128 and both false, flags = 146, and 146 and 0x2db = 146, so the body
            // is skipped when A() is true.
            val dirty = if ((changed and 0xe) == 0) (if ((composer as X.s_2).g(scope)) 4 else 2) or changed else changed
            val flags = if ((changed and 0x70) == 0) dirty or (if ((composer as X.s_2).g(padding)) 32 else 16) else dirty
            if ((flags and 0x2db) == 146 && (composer as X.s_2).A()) {
                (composer as X.s_2).P()
            } else {
                // Visibility is read from source's value on each call. Confirm is
                // SheetLambda(data, sheetState, 2) and dismiss is SheetStateLambda(sheetState, 6);
                // both are created anew on each call.
                val visible = (source as X.t1_2).value as Boolean
                val sheetState = state as wf.h1_2
                val onConfirm = SheetLambda(data as Function1<*, *>, sheetState, 2)
                val onDismiss = SheetStateLambda(sheetState, 6)
                // A full-width (1.0f) modifier with padding applied. a_2.z then gets 16 in its
                // first and third slots and 4 in its fourth, and the result is aligned within
                // scope by j0.b_2.w.
                val modifier = androidx.compose.foundation.layout.a_2.u(
                    androidx.compose.foundation.layout.e_2.d(j0.o_2.b, 1.0f),
                    padding,
                )
                val horizontal = 16f
                SheetContents.SheetContent(
                    visible,
                    onConfirm,
                    onDismiss,
                    scope.a(androidx.compose.foundation.layout.a_2.z(modifier, horizontal, 0.0f, horizontal, 4f, 2), j0.b_2.w),
                    composer,
                    0,
                    0,
                )
            }
            Unit
        }
        5 -> {
            itemContent(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as X.o_2, (p4 as Number).toInt())
            Unit
        }
        6 -> {
            itemContent(p1 as LazyItemScope, (p2 as Number).toInt(), p3 as X.o_2, (p4 as Number).toInt())
            Unit
        }
        7 -> {
            val scope = p1 as F.G_2
            val pageIndex = (p2 as Number).toInt()
            val composer = p3 as X.o_2
            (p4 as Number).toInt()
            val rowModifier = androidx.compose.foundation.layout.a_2.x(
                androidx.compose.foundation.layout.e_2.d(j0.o_2.b, 1.0f),
                12f,
                0.0f,
                2,
            )
            // data holds the weeks, state is the highlighted CalendarDay, source is the
            // day-selection callback, and pageIndex selects which WeekData is drawn.
            val weeks: List<*> = data as Sb.b_2
            val currentDay = state as CalendarDay
            val onSelect = source as Function1<*, *>
            val measurePolicy = B.l0_2.a(B.o_2.a, j0.b_2.y, composer, 0)
            val composerImpl = composer as X.s_2
            val keyHash = composerImpl.P
            val localMap = composerImpl.n()
            val materialized = j0.a_2.d(composer, rowModifier)
            val constructor = H0.k_2.b
            // Same applier check as in the item rows: a mismatch throws NullPointerException
            // before any node is set up.
            if (composerImpl.a !is X.f_2) {
                Vb.L_2.A()
                throw NullPointerException()
            }
            composerImpl.Z()
            if (composerImpl.O) {
                composerImpl.m(constructor)
            } else {
                composerImpl.i0()
            }
            V3.m_2.w(composer, measurePolicy, H0.k_2.g)
            V3.m_2.w(composer, localMap, H0.k_2.f)
            val setKeyHash = H0.k_2.j
            if (composerImpl.O || composerImpl.K() != keyHash) {
                com.amplifyframework.auth.cognito.actions.a_2.t(keyHash, composerImpl, keyHash, setKeyHash)
            }
            V3.m_2.w(composer, materialized, H0.k_2.d)
            val rowScope = B.p0_2.a
            composerImpl.V(-869978141)
            val week = weeks[pageIndex] as WeekData
            // One DayCell per day, highlighted when its date equals currentDay's date. Every cell
            // gets the same B.o0_2.a modifier with 1.0f.
            for (day in week.days) {
                DayCells.DayCell(
                    day,
                    day.date == currentDay.date,
                    onSelect,
                    B.o0_2.a(rowScope, j0.o_2.b, 1.0f),
                    composer,
                    0,
                    0,
                )
            }
            composerImpl.r(false)
            // r(false) pairs with V(-869978141), and r(true) pairs with the Z call above.
            composerImpl.r(true)
            Unit
        }
        else -> {
            val scope = p1 as D.p_2
            val index = (p2 as Number).toInt()
            val composer = p3 as X.o_2
            val changed = (p4 as Number).toInt()
            // Same flag handling as the symptom rows: with changed = 128 and both lookups false,
            // flags = 146 and the card may be skipped when A() is true.
            val dirty = if ((changed and 6) == 0) changed or (if ((composer as X.s_2).g(scope)) 4 else 2) else changed
            val flags = if ((changed and 0x30) == 0) dirty or (if ((composer as X.s_2).e(index)) 32 else 16) else dirty
            if ((flags and 0x93) == 146 && (composer as X.s_2).A()) {
                (composer as X.s_2).P()
            } else {
                // data is an Array of PillType, state is the selection callback, and source is the
                // selected type. PickLambda(23, type, onSelect) is cached until g returns true for
                // onSelect or type.
                val type = (data as Array<*>)[index] as PillType
                val composerImpl = composer as X.s_2
                composerImpl.V(-73124716)
                val onSelect = state as Function1<*, *>
                val callbackChanged = composerImpl.g(onSelect) or composerImpl.g(type)
                var cachedCallback = composerImpl.K()
                if (callbackChanged || cachedCallback === X.n_2.a) {
                    cachedCallback = PickLambda(23, type, onSelect)
                    composerImpl.f0(cachedCallback)
                }
                val onClick = cachedCallback as Function0<*>
                composerImpl.r(false)
                val title = type.title
                PillPackCards.cardShape
                // pillTypeSwitchMap maps type.ordinal to a value from 1 to 6, and the three when
                // blocks below index it the same way. Any other value throws wb.p_2(0) in the
                // subtitle and image blocks.
                val mapping = PillPackWhenMappings.pillTypeSwitchMap
                val subtitleRes = when (mapping[type.ordinal]) {
                    1 -> R.string.pill_pack_21_subtitle
                    2 -> R.string.pill_pack_21_plus_7_subtitle
                    3 -> R.string.pill_pack_24_subtitle
                    4 -> R.string.pill_pack_24_plus_4_subtitle
                    5 -> R.string.pill_pack_28_subtitle
                    6 -> R.string.pill_pack_91_subtitle
                    else -> throw wb.p_2(0)
                }
                val subtitle = T4.t_2.L(subtitleRes, composerImpl)
                val imageRes = when (mapping[type.ordinal]) {
                    1 -> R.drawable.ic_pack_21day
                    2 -> 2131231165
                    3 -> 2131231166
                    4 -> 2131231167
                    5 -> 2131231168
                    6 -> 2131231170
                    else -> throw wb.p_2(0)
                }
                // The pill count is 19 for mapping value 3, 28 for value 6 and 21 otherwise. For
                // example, a type mapped to 5 gets pill_pack_28_subtitle but a count of 21.
                val pillCount = when (mapping[type.ordinal]) {
                    3 -> 19
                    6 -> 28
                    else -> 21
                }
                // P91 gets 6f in the sixth argument and every other type gets 13f. Selection is by
                // identity with source, so a null source selects no card.
                PillPackCards.PillPackCard(
                    onClick,
                    title,
                    subtitle,
                    imageRes,
                    pillCount,
                    if (type == PillType.P91) 6f else 13f,
                    type === source as PillType?,
                    null,
                    composerImpl,
                    0,
                    128,
                )
            }
            Unit
        }
    }

}
