/*
 * Stores the arguments for one of nine composable calls, kinds 0 to 8, and replays that call when
 * it is invoked with a Composer. Each public constructor fixes kind and spreads its arguments over
 * enabled, two Int flag words and six untyped slots. renderContent switches on kind, casts the
 * slots back to their types and calls the matching composable. invoke is the entry point: it casts
 * its first argument to Composer and its second to Number, then delegates.
 */
package app.compose.transition

import analytics.AnalyticsTracker
import app.flow2.FlowComposables
import app.flow2.FlowState
import app.flow2.SheetStateHolder
import app.function.SevenArgFunction
import app.function.ThreeArgFunction
import app.payment.PaywallComposables
import app.picker.PickerComposables
import app.screen.ScreenScope
import app.screen.ScreenState
import app.ui.DefaultOnAltContinuation
import app.ui.SelectableField
import app.ui.SelectionState
import app.ui.TextFieldState
import app.util2.AnimatedVisibilityHelper
import app.util2.UiHelpers
import cancellation.CancellationBottomSheet
import flow.FlowController
import input.BbtInput
import kotlin.jvm.internal.Lambda
import layout.LayoutState
import androidx.compose.ui.Modifier as Modifier2
import panel.PanelState
import runtime.ChangedFlags
import androidx.compose.runtime.Composer
import onboarding.choice.SignUpChoiceScreen
import text.AnnotatedText
import viewmodel.ViewModelHolder

/**
 * The constructor is private, so every instance comes through a public constructor that pairs kind
 * with its slot layout. flags and changedFlags are the two Int words that every branch forwards
 * after the composer, with bit 0 set on one of them.
 */
class PanelContentLambda private constructor(
    val kind: Int,
    val first: Any?,
    val enabled: Boolean,
    val flags: Int,
    val changedFlags: Int,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Kind 0: the ScreenState goes to first and the Modifier to second, so renderContent can hand
     * the slots to ScopedVisibilityContent in this same parameter order.
     */
    constructor(
        content: ScreenState,
        enabled: Boolean,
        modifier: Modifier2,
        mode: CalendarViewModel,
        vm: ExitData,
        calendarVm: String,
        themeProvider: ThreeArgFunction<*, *, *, *>,
        changed: Int,
        changed1: Int
    ) : this(
        0, content, enabled, changed, changed1, modifier, mode, vm, calendarVm, themeProvider
    )

    /**
     * Kind 7: the Boolean parameter named modifier fills enabled and the Modifier named standard
     * fills second; PickerPanel later receives them back in this parameter order.
     */
    constructor(
        value: PanelState,
        slideInKey: Function0<*>,
        slideOutKey: SevenArgFunction<*, *, *, *, *, *, *, *>,
        standard: Modifier2,
        modifier: Boolean,
        fontWeight: LayoutState,
        fontFamily: FlowState,
        changed: Int,
        changed1: Int
    ) : this(
        7,
        value,
        modifier,
        changed,
        changed1,
        standard,
        slideInKey,
        slideOutKey,
        fontWeight,
        fontFamily
    )

    /**
     * Kind 2: the Boolean value fills enabled, the SelectionState named changed goes to sixth, and
     * only changed1 and changed2 become the flag words.
     */
    constructor(
        viewModel: DefaultOnAltContinuation,
        passwordValue: Modifier2,
        passwordState: TextFieldState,
        onPasswordChange: Function2<*, *, *>,
        onClick: Function2<*, *, *>,
        value: Boolean,
        changed: SelectionState,
        changed1: Int,
        changed2: Int
    ) : this(
        2,
        viewModel,
        value,
        changed1,
        changed2,
        passwordValue,
        passwordState,
        onPasswordChange,
        onClick,
        changed
    )

    /**
     * Kind 5: screen supplies enabled, and the Function1 value sits in third ahead of colors in
     * fourth, matching the order in which ActionButton receives them.
     */
    constructor(
        type: BbtInput,
        value: Function1<*, *>,
        screen: Boolean,
        colors: FlowController,
        position: Function0<*>,
        availableHeight: Function0<*>,
        modifier: Modifier2,
        changed: Int,
        changed1: Int
    ) : this(
        5,
        type,
        screen,
        changed,
        changed1,
        modifier,
        value,
        colors,
        position,
        availableHeight
    )

    /**
     * Kind 8: the AnnotatedText is stored in first while the String it goes to fifth. No branch
     * names 8, so the else branch reads this layout.
     */
    constructor(
        it: String,
        value: AnnotatedText,
        modifier: String,
        onToggle: ViewModelHolder,
        value1: Function1<*, *>,
        screen: Boolean,
        headerSize: Modifier2,
        changed: Int,
        changed1: Int
    ) : this(
        8,
        value,
        screen,
        changed,
        changed1,
        headerSize,
        modifier,
        onToggle,
        it,
        value1
    )

    /**
     * Kind 4: value is stored in first and key in fifth. The nullable align in sixth is cast back
     * as Int?, so a null align survives the round trip.
     */
    constructor(
        key: String,
        value: String,
        color: String,
        header: Boolean,
        startTime: Function0<*>,
        text: Modifier2,
        align: Int?,
        changed: Int,
        changed1: Int
    ) : this(
        4,
        value,
        header,
        changed,
        changed1,
        text,
        color,
        startTime,
        key,
        align
    )

    /**
     * Kind 1 is the only layout where changed is the second parameter. It still fills flags, which
     * FlowScaffold receives as a plain argument while changedFlags gets bit 0 set.
     */
    constructor(
        horizontalArrangement: Boolean,
        changed: Int,
        modifier1: Function2<*, *, *>,
        content: ThreeArgFunction<*, *, *, *>,
        isDarkTheme: Function2<*, *, *>,
        measurePolicy: Function2<*, *, *>,
        drawerState: ScreenScope,
        modifier: Function2<*, *, *>,
        changed1: Int
    ) : this(
        1,
        modifier1,
        horizontalArrangement,
        changed,
        changed1,
        isDarkTheme,
        measurePolicy,
        drawerState,
        modifier,
        content
    )

    /**
     * Kind 6: the Modifier parameter named changed fills second, and the two trailing Ints,
     * changed1 and changed2, become flags and changedFlags.
     */
    constructor(
        enabled: Boolean,
        c: SheetStateHolder,
        chevronIsVisible: Function0<*>,
        onClick: Function0<*>,
        colors: Function0<*>,
        changed: Modifier2,
        onBackArrow: Function2<*, *, *>,
        changed1: Int,
        changed2: Int
    ) : this(
        6,
        c,
        enabled,
        changed1,
        changed2,
        changed,
        chevronIsVisible,
        onClick,
        colors,
        onBackArrow
    )

    /**
     * Kind 3: onClick goes to first and the Modifier to second, and the four Function0 parameters
     * fill third through sixth in order.
     */
    constructor(
        enabled: Boolean,
        onClick: Function1<*, *>,
        targetValue: Function0<*>,
        floatSpec: Function0<*>,
        animationSpec: Function0<*>,
        label: Function0<*>,
        modifier: Modifier2,
        changed: Int,
        changed1: Int
    ) : this(
        3, onClick, enabled, changed, changed1, modifier, targetValue, floatSpec, animationSpec, label
    )

    // kind selects the composable that receives the stored arguments
    fun renderContent(composer: Composer, changed: Int) {
        // Every branch passes its slots to its composable in exactly the order the matching
        // constructor received them, followed by the composer and the two flag words. Reordering a
        // constructor's parameters therefore needs the same change here. A slot holding another
        // type, or null under a non-nullable cast, makes the cast throw.
        when (kind) {
            // Bit 0 is ORed in before ChangedFlags.update, so flags 6 is passed as 7; changedFlags
            // is forwarded unchanged.
            0 -> {
                val content = first as ScreenState
                val mode = third as CalendarViewModel
                val vm = fourth as ExitData
                val calendarVm = fifth as String
                val modifier = second as Modifier2
                val themeProvider = sixth as ThreeArgFunction<*, *, *, *>

                AnimatedVisibilityHelper.ScopedVisibilityContent(
                    content, enabled, modifier, mode, vm, calendarVm, themeProvider,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            // Unlike the other kinds, flags is forwarded raw as FlowScaffold's second argument and
            // bit 0 is set on changedFlags instead, so changedFlags 4 becomes 5.
            1 -> {
                val modifier1 = second as Function2<*, *, *>
                val themeProvider = sixth as ThreeArgFunction<*, *, *, *>
                val isDarkTheme = first as Function2<*, *, *>
                val measurePolicy = third as Function2<*, *, *>
                val modifier = fourth as ScreenScope
                val drawerState = fifth as Function2<*, *, *>
                val content = enabled

                FlowComposables.FlowScaffold(
                    content, flags, isDarkTheme, themeProvider, modifier1, measurePolicy, modifier, drawerState,
                    composer, ChangedFlags.update(changedFlags or 1)
                )
            }

            // Reads the six slots back as DefaultOnAltContinuation, Modifier, TextFieldState, two
            // Function2 values and SelectionState, which are the types the kind-2 constructor
            // accepts.
            2 -> {
                val horizontalArrangement = first as DefaultOnAltContinuation
                val modifier1 = second as Modifier2
                val desiredHeight = third as TextFieldState
                val isDarkTheme = fourth as Function2<*, *, *>
                val measurePolicy = fifth as Function2<*, *, *>
                val modifier = enabled
                val drawerState = sixth as SelectionState

                SelectableField(
                    horizontalArrangement, modifier1, desiredHeight, isDarkTheme, measurePolicy, modifier, drawerState,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            // OptionsSheet takes enabled first, then the Function1 from first and the four
            // Function0 slots, with the Modifier from second placed last.
            3 -> {
                val key = first as Function1<*, *>
                val targetValue = third as Function0<*>
                val animationSpec = fourth as Function0<*>
                val c = fifth as Function0<*>
                val modifier1 = sixth as Function0<*>
                val modifier = second as Modifier2

                AnalyticsTracker.OptionsSheet(
                    enabled, key, targetValue, animationSpec, c, modifier1, modifier,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            // PlanCard's leading String comes from fifth, which the kind-4 constructor fills from
            // key, followed by the Strings in first and third.
            4 -> {
                val modifier1 = fifth as String
                val key = first as String
                val groupKey = second as Modifier2
                val startTime = fourth as Function0<*>
                val modifier = third as String
                val align = sixth as Int?

                PaywallComposables.PlanCard(
                    modifier1, key, modifier, enabled, startTime, groupKey, align,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            // ActionButton receives enabled as its third argument, between the Function1 slot and
            // the FlowController slot.
            5 -> {
                val newVm = first as BbtInput
                val isEnabled = third as Function1<*, *>
                val ctaTextRes = fourth as FlowController
                val iconRes = fifth as Function0<*>
                val onClick = sixth as Function0<*>
                val modifier1 = second as Modifier2

                UiHelpers.ActionButton(
                    newVm, isEnabled, enabled, ctaTextRes, iconRes, onClick, modifier1,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            // CancellationBottomSheet gets the SheetStateHolder from first and the Modifier from
            // second, the Modifier placed after the three Function0 slots.
            6 -> {
                val group = first as SheetStateHolder
                val errorMessage = third as Function0<*>
                val onErrorChange = fourth as Function0<*>
                val isError = fifth as Function0<*>
                val onClick = second as Modifier2
                val correctAnswer = sixth as Function2<*, *, *>

                CancellationBottomSheet(
                    enabled, group, errorMessage, onErrorChange, isError, onClick, correctAnswer,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            // modifier1 is the enabled Boolean, passed fifth, after the Modifier from second.
            7 -> {
                val pagerState = first as PanelState
                val slideInKey = third as Function0<*>
                val slideOutKey = fourth as SevenArgFunction<*, *, *, *, *, *, *, *>
                val standard = second as Modifier2
                val modifier = fifth as LayoutState
                val sharedTransitionScope = sixth as FlowState
                val modifier1 = enabled

                PickerComposables.PickerPanel(
                    pagerState, slideInKey, slideOutKey, standard, modifier1, modifier, sharedTransitionScope,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            else -> {
                // This branch is reached by kind 8, the only constructor kind without a branch of
                // its own.
                val item = fifth as String
                val value = first as AnnotatedText
                val header = third as String
                val isSelected = fourth as ViewModelHolder
                val modifier = sixth as Function1<*, *>
                val standard = second as Modifier2

                SignUpChoiceScreen.SingleChoiceSheet(
                    item, value, header, isSelected, modifier, enabled, standard,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }
        }
    }

    /**
     * p1 must be a Composer and p2 a Number such as an Int or a Long; the arguments forwarded to
     * the composable come from the stored fields.
     */
    override operator fun invoke(p1: Any?, p2: Any?) {
        renderContent(p1 as Composer, (p2 as Number).toInt())
    }
}
