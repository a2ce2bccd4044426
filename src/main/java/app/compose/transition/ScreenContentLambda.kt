/*
 * Captures the arguments for one of eleven composable calls, kinds 0 to 10, and replays the chosen
 * call when it is invoked with a Composer. Constructors fill enabled, two Int flag words and five
 * untyped slots. renderContent switches on kind, casts the slots back and calls the composable.
 * Most constructors fix their kind, but one takes kind from the caller, and kinds 5 and 7 are the
 * only branches no other constructor sets.
 */
package app.compose.transition

import app.calendar5.CalendarAction
import app.calendar5.WidgetElement
import app.chat.feedback.MessageFormat
import app.chat.messages.ChatAction
import app.chat3.CommonUtils
import app.compose.lambda.ContextMenuState
import app.compose.lambda.LabelSpec
import app.compose.lambda.TextComposables
import app.content2.Course
import app.course.CourseSectionContent
import app.course.CourseTab
import app.database.queries.ScreenComposables
import app.function.ThreeArgFunction
import app.lazy.ReferenceFunction
import app.nps.feedback.NpsFeedbackScreens
import app.payment.PaymentAnalyticsInfo
import app.picker.ComposeComponents
import app.picker.PickerDialogState
import app.ui.PagerState
import app.ui3.ItemModifierSet
import app.util2.AnimatedVisibilityHelper
import app.util.ValueScaffold
import app.util3.AppHelpers
import com.google.android.gms.internal.play_billing.K_2
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.q_2
import layout.LayoutState
import androidx.compose.ui.Modifier as Modifier2
import runtime.ChangedFlags
import androidx.compose.runtime.Composer
import tech.torravel.npscore.models.NpsGroup
import viewmodel.ViewModelHolder

/**
 * The constructor is private, so every instance comes through a constructor that pairs kind with
 * its slot layout. This class has five untyped slots rather than six.
 */
class ScreenContentLambda private constructor(
    val kind: Int,
    val first: Any?,
    val enabled: Boolean,
    val flags: Int,
    val changedFlags: Int,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
) : Lambda<Unit>(2), Function2<Any?, Any?, Unit> {

    /**
     * Kind 0: the Modifier fills first, and the remaining four arguments fill second through fifth
     * in order.
     */
    constructor(
        enabled: Boolean,
        modifier: Modifier2,
        content: CalendarViewModel,
        mode: ExitData,
        itemHeight: String,
        header: ThreeArgFunction<*, *, *, *>,
        changed: Int,
        changed1: Int
    ) : this(
        0, modifier, enabled, changed, changed1, content, mode, itemHeight, header
    )

    /**
     * Kind 1: the Modifier goes to first, while the ContextMenuState, the Function0 and the
     * Function1 fill second through fourth.
     */
    constructor(
        modifier1: ContextMenuState,
        itemTint: Function0<*>,
        onMenuDismiss: Function1<*, *>,
        modifier: Modifier2,
        enabled: Boolean,
        contentAlignment: Function2<*, *, *>,
        changed: Int,
        changed1: Int
    ) : this(
        1, modifier, enabled, changed, changed1, modifier1, itemTint, onMenuDismiss, contentAlignment
    )

    /**
     * Kind 2: the String value is kept in fourth and the Function0 name2 in third, so Label can
     * receive them back in this parameter order.
     */
    constructor(
        value: String,
        enabled: Boolean,
        onDismiss: LabelSpec,
        itemAlignment: Modifier2,
        modifier: ThreeArgFunction<*, *, *, *>,
        name2: Function0<*>,
        changed: Int,
        changed1: Int
    ) : this(
        2,
        itemAlignment,
        enabled,
        changed,
        changed1,
        onDismiss,
        name2,
        value,
        modifier
    )

    /**
     * Kind 3: the Modifier indicatorColor fills first, and content, a Function0, fills second.
     */
    constructor(
        content: Function0<*>,
        indicatorColor: Modifier2,
        enabled: Boolean,
        cornerRadius: PagerState,
        index: LayoutState,
        shape: Function2<*, *, *>,
        changed: Int,
        changed1: Int
    ) : this(
        3,
        indicatorColor,
        enabled,
        changed,
        changed1,
        content,
        cornerRadius,
        index,
        shape
    )

    /**
     * Kind 9 is the only layout whose flags come from onErrorChange rather than from a parameter
     * named changed. renderContent forwards flags raw and sets bit 0 on changed1 instead.
     */
    constructor(
        value1: PaymentAnalyticsInfo,
        onErrorChange: Int,
        value: ViewModelHolder,
        enabled: Boolean,
        onLikeClick: Function1<*, *>,
        messageComposer: Function1<*, *>,
        hint: Function0<*>,
        changed1: Int
    ) : this(
        9,
        value1,
        enabled,
        onErrorChange,
        changed1,
        value,
        onLikeClick,
        messageComposer,
        hint
    )

    /**
     * Kind 4: text is kept in fourth and format in second, and renderMessage receives them back as
     * its second and fourth arguments.
     */
    constructor(
        modifier: Modifier2,
        text: String,
        enabled: Boolean,
        format: MessageFormat,
        onAction: Function1<*, *>,
        action: ChatAction,
        changed: Int,
        changed1: Int
    ) : this(
        4,
        modifier,
        enabled,
        changed,
        changed1,
        format,
        onAction,
        text,
        action
    )

    /**
     * Kind 6: the nullable number goes to second and is cast back as Int?, so null is allowed;
     * code is kept in fourth.
     */
    constructor(
        code: String,
        number: Int?,
        enabled: Boolean,
        onCodeChange: Function1<*, *>,
        onComplete: Function1<*, *>,
        modifier: Modifier2,
        changed: Int,
        changed1: Int
    ) : this(
        6,
        modifier,
        enabled,
        changed,
        changed1,
        number,
        onCodeChange,
        code,
        onComplete
    )

    /**
     * Kind 8: the Boolean contentAlignment fills enabled, and the Modifier parameter named enabled
     * fills first.
     */
    constructor(
        contentAlignment: Boolean,
        content: NpsGroup,
        onBackClick: Function0<*>,
        onSubmit: Function1<*, *>,
        modifier: ThreeArgFunction<*, *, *, *>,
        enabled: Modifier2,
        changed: Int,
        changed1: Int
    ) : this(
        8,
        enabled,
        contentAlignment,
        changed,
        changed1,
        content,
        onBackClick,
        onSubmit,
        modifier
    )

    /**
     * Kind 10 has no branch of its own, so renderContent reads this layout in its else branch.
     */
    constructor(
        modifier: Modifier2,
        dialogState: PickerDialogState,
        enabled: Boolean,
        modifierSet: ItemModifierSet,
        content: Function2<*, *, *>,
        actions: Function2<*, *, *>,
        changed: Int,
        changed1: Int
    ) : this(
        10,
        modifier,
        enabled,
        changed,
        changed1,
        dialogState,
        modifierSet,
        content,
        actions
    )

    /**
     * kind is taken from the caller rather than fixed. Branches 5 and 7, the only kinds no other
     * constructor sets, both read this layout: the Enum from second, the Modifier header from
     * first, and third through fifth in parameter order.
     */
    constructor(
        value1: Enum<*>,
        modifier1: Any,
        enabled: Boolean,
        value: ReferenceFunction,
        index: Function0<*>,
        header: Modifier2,
        changed: Int,
        changed1: Int,
        kind: Int
    ) : this(
        kind = kind,
        first = header,
        enabled = enabled,
        flags = changed,
        changedFlags = changed1,
        second = value1,
        third = modifier1,
        fourth = value,
        fifth = index
    )

    // kind selects the composable that receives the stored arguments
    fun renderContent(composer: Composer, changed: Int) {
        // Each branch hands its slots to the composable in the same order as the matching
        // constructor's parameters, then the composer and both flag words, with bit 0 set on
        // exactly one of them. A slot of another type, or null under a non-nullable cast, makes
        // the cast throw.
        when (kind) {
            // Bit 0 is ORed in first, so flags 2 reaches ChangedFlags.update as 3; changedFlags is
            // forwarded unchanged.
            0 -> {
                val newState = first as Modifier2
                val newMode = second as CalendarViewModel
                val newVm = third as ExitData
                val calendarVm = fourth as String
                val callbacks = fifth as ThreeArgFunction<*, *, *, *>

                AnimatedVisibilityHelper.VisibilityContent(
                    enabled, newState, newMode, newVm, calendarVm, callbacks,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            // ValueScaffold receives the Modifier from first as its fourth argument, after the
            // ContextMenuState, Function0 and Function1 slots.
            1 -> {
                val compositionId = second as ContextMenuState
                val pinnedContainer = third as Function0<*>
                val uiProvider = fourth as Function1<*, *>
                val captureWarnings = first as Modifier2
                val contentAlignment = fifth as Function2<*, *, *>

                ValueScaffold(
                    compositionId, pinnedContainer, uiProvider, captureWarnings, enabled, contentAlignment,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            // Label starts with the String from fourth, then enabled, then the LabelSpec from
            // second.
            2 -> {
                val key = fourth as String
                val text2 = second as LabelSpec
                val modifier = first as Modifier2
                val text1 = fifth as ThreeArgFunction<*, *, *, *>
                val usePlatformDefaultWidth = third as Function0<*>

                TextComposables.Label(
                    key, enabled, text2, modifier, text1, usePlatformDefaultWidth,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            // The Function0 from second leads, followed by the Modifier from first, then enabled,
            // then the remaining three slots.
            3 -> {
                val pinnedContainer = second as Function0<*>
                val captureWarnings = first as Modifier2
                val uiProvider = third as PagerState
                val usePlatformDefaultWidth = fourth as LayoutState
                val provider = fifth as Function2<*, *, *>

                q_2.a(
                    pinnedContainer, captureWarnings, enabled, uiProvider, usePlatformDefaultWidth, provider,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            // renderMessage receives the Modifier from first and then the String from fourth, with
            // enabled as its third argument.
            4 -> {
                val newState = first as Modifier2
                val newMode = fourth as String
                val newVm = second as MessageFormat
                val calendarVm = third as Function1<*, *>
                val calendarVmParam = fifth as ChatAction

                CommonUtils.renderMessage(
                    newState, newMode, enabled, newVm, calendarVm, calendarVmParam,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            // Reads the slots as CourseTab, Course, Function1 and Function0, in the layout of the
            // caller-kind constructor; the Modifier from first is passed last.
            5 -> {
                val newVm = second as CourseTab
                val calendarVm = third as Course
                val dispatchHint = fourth as Function1<*, *>
                val dispatchRoutePop = fifth as Function0<*>
                val newState = first as Modifier2

                CourseSectionContent(
                    newVm, calendarVm, enabled, dispatchHint, dispatchRoutePop, newState,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            // The Int? from second may be null; OtpVerificationScreen gets it right after the
            // String from fourth.
            6 -> {
                val newVm = fourth as String
                val modifier = second as Int?
                val textProvider = third as Function1<*, *>
                val isEnabled = fifth as Function1<*, *>
                val calendarVmParam = first as Modifier2

                ScreenComposables.OtpVerificationScreen(
                    newVm, modifier, enabled, textProvider, isEnabled, calendarVmParam,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            // Uses the same slot order as kind 5, but reads the slots as WidgetElement,
            // CalendarAction and two Function0 values.
            7 -> {
                val newState = second as WidgetElement
                val modifier = third as CalendarAction
                val iconName = fourth as Function0<*>
                val contentDescription = fifth as Function0<*>
                val newVm = first as Modifier2

                AppHelpers.AnimatedButton(
                    newState, modifier, enabled, iconName, contentDescription, newVm,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            // feedbackForm takes enabled first and the Modifier from first last, with the NpsGroup
            // and three callbacks in between.
            8 -> {
                val group = second as NpsGroup
                val errorMessage = third as Function0<*>
                val onErrorChange = fourth as Function1<*, *>
                val callbacks = fifth as ThreeArgFunction<*, *, *, *>
                val newState = first as Modifier2

                NpsFeedbackScreens.feedbackForm(
                    enabled, group, errorMessage, onErrorChange, callbacks, newState,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }

            // flags is forwarded raw as the second argument and bit 0 goes on changedFlags
            // instead, so 8 becomes 9.
            9 -> {
                val id = first as PaymentAnalyticsInfo
                val newMode = second as ViewModelHolder
                val tag = third as Function1<*, *>
                val askForPermission = fourth as Function1<*, *>
                val requestSelection = fifth as Function0<*>

                K_2.f(
                    id, flags, newMode, enabled, tag, askForPermission, requestSelection,
                    composer, ChangedFlags.update(changedFlags or 1)
                )
            }

            else -> {
                // This branch is reached by kind 10, and by any kind outside 0 to 9 that the
                // caller-kind constructor is given.
                val captureWarnings = first as Modifier2
                val usePlatformDefaultWidth = second as PickerDialogState
                val value = third as ItemModifierSet
                val route = fourth as Function2<*, *, *>
                val e = fifth as Function2<*, *, *>

                ComposeComponents.dismissibleContainer(
                    captureWarnings, usePlatformDefaultWidth, enabled, value, route, e,
                    composer, ChangedFlags.update(flags or 1), changedFlags
                )
            }
        }
    }

    /**
     * p1 must be a Composer and p2 a Number; everything forwarded to the composable comes from the
     * stored fields.
     */
    override operator fun invoke(p1: Any?, p2: Any?) {
        renderContent(p1 as Composer, (p2 as Number).toInt())
    }
}
