/*
 * Stores four captured values and two integer masks and, when called with an o_2 and an Int, calls
 * one composable chosen by kind, casting arg0 to arg3 to that composable's parameter types. Each
 * constructor only rearranges its parameters into arg0 to arg3 so that the positions a branch
 * reads line up with the target's signature. Every branch sets bit 0 of flags, passes it through
 * u_2.q and forwards changed unchanged; the Int argument is never read. A slot of the wrong type
 * fails its cast only when the lambda is invoked.
 */
package app.compose.lambda

import E.b0_2
import P0.P_2
import P0.f_2
import U.G_2
import U.M2_2
import U.d_2
import U.m1_2
import U.s3_2
import V0.H_2
import X.o_2
import X.t1_2
import X.u_2
import buttons.ButtonComposables
import colors.ColorPalette
import com.google.android.gms.internal.play_billing.K_2
import content.ComposableSlot
import dialogs.DialogComposables
import e1.i_2
import e1.v_2
import e1.w_2
import entries.EntryDetails
import events.EventHandler
import filters.FilterComposables
import headers.HeaderComposables
import inputs.InputComposables
import j0.r_2
import java.time.LocalDate
import kit.KitComposables
import kotlin.jvm.internal.Lambda
import options.OptionSet
import periods.PeriodRange
import pickers.PickerComposables
import pickers.PickerState
import records.RecordSummary
import screens.CalendarScreens
import screens.InputScreens
import sheets.SheetComposables
import state.StateHolder
import tasks.TaskItem
import widgets.WidgetComposables

/**
 * Restart lambda shared by several composables; [kind] selects which one is called again
 * with the captured arguments.
 */
class ComposeSwitchStateLambda(
    @JvmField val arg0: Any?,
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val flags: Int,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
) : Lambda<Unit>(2), Function2<o_2?, Int, Unit> {

    // The last parameter only tells this overload apart; its value is ignored.
    constructor(arg0: Any?, arg1: Any?, arg3: Any?, arg2: Any?, flags: Int, changed: Int, kind: Int, tag: Int) :
        this(arg0, arg1, arg2, arg3, flags, changed, kind)

    /**
     * Stores holder as arg1, the r_2 argument as arg2 and onChange as arg3, so branches that read
     * arg2 as r_2 and arg3 as a callback line up with this order.
     */
    constructor(arg0: Any?, onChange: Function1<*, *>?, holder: StateHolder?, modifier: r_2?, flags: Int, changed: Int, kind: Int) :
        this(arg0, holder, modifier, onChange, flags, changed, kind)

    /**
     * Fixes kind to 17. Title goes to arg0, onClick to arg1, subtitle to arg2 and content to arg3.
     * The kind-17 branch reads arg0, arg2, arg1 and arg3, so PickerHeader receives title,
     * subtitle, onClick and content in this constructor's order.
     */
    constructor(title: String?, subtitle: String?, onClick: Function0<*>?, content: ComposableSlot?, flags: Int, changed: Int) :
        this(title, onClick, subtitle, content, flags, changed, 17)

    /**
     * Puts onDismiss in arg1, the r_2 argument in arg2 and content in arg3, the layout kinds 1 and
     * 2 read: each passes arg1 as a Function0, arg2 as r_2, arg0 as its own type and arg3 as the
     * Function2.
     */
    constructor(onDismiss: Function0<*>?, modifier: r_2?, arg0: Any?, content: Function2<*, *, *>?, flags: Int, changed: Int, kind: Int) :
        this(arg0, onDismiss, modifier, content, flags, changed, kind)

    override fun invoke(p1: o_2?, p2: Int): Unit = renderContent(p1, p2)

    @Suppress("UNCHECKED_CAST")
    fun renderContent(p1: o_2?, p2: Int) {
        // Kind 18 and every value outside 0 to 17, negatives included, reach PickerSheet; flags 2,
        // for example, arrives at u_2.q as 3.
        when (kind) {
            0 -> SharedComposables.PopupContent(arg0 as v_2?, arg1 as Function0<Unit>?, arg2 as r_2?, arg3 as Function1<Any?, Unit>?, p1, u_2.q(flags or 1), changed)
            1 -> androidx.compose.foundation.lazy.layout.a_2.a(arg1 as Function0<Unit>?, arg2 as r_2?, arg0 as b0_2?, arg3 as Function2<Any?, Any?, Unit>?, p1, u_2.q(flags or 1), changed)
            2 -> d_2.b(arg1 as Function0<Unit>?, arg2 as r_2?, arg0 as e1.o_2?, arg3 as Function2<Any?, Any?, Unit>?, p1, u_2.q(flags or 1), changed)
            3 -> m1_2.a(arg0 as G_2?, arg1 as M2_2?, arg2 as s3_2?, arg3 as Function2<Any?, Any?, Unit>?, p1, u_2.q(flags or 1), changed)
            4 -> i_2.a(arg0 as v_2?, arg1 as Function0<Unit>?, arg2 as w_2?, arg3 as Function2<Any?, Any?, Unit>?, p1, u_2.q(flags or 1), changed)
            // Element types are erased, so this cast checks only that arg0 is a List or null.
            5 -> K_2.p(arg0 as List<Any?>?, arg3 as Function1<Any?, Unit>?, arg1 as Function0<Unit>?, arg2 as r_2?, p1, u_2.q(flags or 1), changed)
            // arg3 is an e2.v_2 here, and arg2 is an EventHandler rather than the r_2 most
            // branches carry there.
            6 -> WidgetComposables.LabeledValue(arg0 as String?, arg1 as String?, arg2 as EventHandler?, arg3 as e2.v_2?, p1, u_2.q(flags or 1), changed)
            7 -> HeaderComposables.AnnotatedHeader(arg0 as String?, arg1 as String?, arg3 as f_2?, arg2 as r_2?, p1, u_2.q(flags or 1), changed)
            8 -> InputComposables.DualCallbackInput(arg0 as String?, arg3 as Function1<Any?, Unit>?, arg1 as Function1<Any?, Unit>?, arg2 as r_2?, p1, u_2.q(flags or 1), changed)
            9 -> DialogComposables.TaskDialog(arg0 as TaskItem?, arg1 as Function0<Unit>?, arg3 as ColorPalette?, arg2 as r_2?, p1, u_2.q(flags or 1), changed)
            // arg1 must be a Boolean or null; any other object fails the cast.
            10 -> KitComposables.CheckableTextField(arg0 as String?, arg1 as Boolean?, arg3 as Function1<Any?, Unit>?, arg2 as Function1<Any?, Unit>?, p1, u_2.q(flags or 1), changed)
            11 -> CalendarScreens.DateSelection(arg0 as RecordSummary?, arg1 as PeriodRange?, arg2 as LocalDate?, arg3 as Function1<Any?, Unit>?, p1, u_2.q(flags or 1), changed)
            12 -> FilterComposables.StateFilter(arg0 as t1_2?, arg3 as Function1<Any?, Unit>?, arg1 as Function1<Any?, Unit>?, arg2 as r_2?, p1, u_2.q(flags or 1), changed)
            13 -> KitComposables.OptionField(arg0 as String?, arg1 as OptionSet?, arg3 as Function1<Any?, Unit>?, arg2 as r_2?, p1, u_2.q(flags or 1), changed)
            14 -> DialogComposables.EntryDialog(arg0 as EntryDetails?, arg1 as Function0<Unit>?, arg3 as Function0<Unit>?, arg2 as r_2?, p1, u_2.q(flags or 1), changed)
            15 -> InputScreens.TextFieldScreen(arg0 as H_2?, arg3 as Function1<Any?, Unit>?, arg1 as Function0<Unit>?, arg2 as r_2?, p1, u_2.q(flags or 1), changed)
            16 -> ButtonComposables.StyledTextButton(arg0 as String?, arg1 as Function0<Unit>?, arg2 as r_2?, arg3 as P_2?, p1, u_2.q(flags or 1), changed)
            17 -> PickerComposables.PickerHeader(arg0 as String?, arg2 as String?, arg1 as Function0<Unit>?, arg3 as ComposableSlot?, p1, u_2.q(flags or 1), changed)
            else -> SheetComposables.PickerSheet(arg0 as PickerState?, arg3 as Function1<Any?, Unit>?, arg1 as Function0<Unit>?, arg2 as r_2?, p1, u_2.q(flags or 1), changed)
        }
    }
}
