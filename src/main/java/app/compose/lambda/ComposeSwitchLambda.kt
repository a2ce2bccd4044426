/*
 * Holds up to three captured values and two integer masks and, when called with a Composer, calls
 * one of several composables chosen by kind, casting each stored slot to that composable's
 * parameter type. The constructors only store values, placing their named parameters in first,
 * second and third where a given kind reads them. renderContent then passes them out in each
 * target's own order. The casts run only on invocation, so a slot of the wrong type throws
 * ClassCastException then, not at construction. The file-wide suppression silences visibility
 * errors for the imported references.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose.lambda

import E.N_2
import E.Y_2
import F0.o0_2
import F0.r0_2
import P.L1_2
import P.p2_2
import V3.c_2
import androidx.compose.runtime.Composer as o_2
import androidx.compose.runtime.State as t1_2
import androidx.compose.runtime.updateChangedFlags
import app.cycle3.Delay
import app.cycle3.OpenCalendarButton
import app.cycle3.PeriodStatus
import calendar.CalendarComposables
import cards.CardComposables
import content.ComposableSlot
import details.DetailComposables
import entries.EntrySummary
import events.EventHandler
import filters.FilterComposables
import forms.FormComposables
import forms.FormFieldState
import forms.FormInputs
import forms.FormSectionState
import items.DetailItem
import items.KitItem
import items.ListItemModel
import items.SelectableItem
import items.ToggleItem
import j0.r_2
import kit.KitComposables
import kotlin.jvm.internal.Lambda
import labels.LabelComposables
import layouts.LayoutComposables
import media.MediaItem
import models.FilterModel
import models.RowModel
import panels.PanelComposables
import profile.ProfileFields
import profile.ProfileOption
import profile.ProfilePreference
import profile.ProfilePreferences
import records.DayRecord
import screens.ScreenComposables
import screens.SlotScreens
import selection.DaySelection
import settings.SettingsComposables
import app.settings.state.SettingsItem
import state.StateHolder
import texts.TextComposables
import widgets.WidgetComposables

/**
 * Restart lambda shared by several composables; [kind] selects which one is called again
 * with the captured arguments.
 */
class ComposeSwitchLambda(
    @JvmField val flags: Int,
    @JvmField val changed: Int,
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
) : Lambda<Unit>(2), Function2<o_2?, Int, Unit> {

    /**
     * Leaves first in place and moves the r_2 argument into second, where most branches look for
     * it; with kind 8, for example, it ends up as ModelRow's third argument.
     */
    constructor(flags: Int, changed: Int, kind: Int, modifier: r_2?, first: Any?, third: Any?) :
        this(flags, changed, kind, first, modifier, third)

    /**
     * Fixes kind to 1 and stores index in flags, so renderContent hands it unchanged to a_2.d as
     * the third argument, while the bit-0 and updateChangedFlags step is applied to changed
     * instead.
     */
    constructor(state: N_2?, key: Any?, index: Int, content: Any?, changed: Int) :
        this(index, changed, 1, state, key, content)

    /**
     * Puts the r_2 argument in second and holder in third; the branch chosen by kind casts third
     * to its own parameter type, so holder must fit that type.
     */
    constructor(modifier: r_2?, first: Any?, holder: StateHolder?, flags: Int, changed: Int, kind: Int) :
        this(flags, changed, kind, first, modifier, holder)

    /**
     * Fixes kind to 2 with index in flags; the kind-2 branch passes first, flags, second and
     * third, so a_2.b receives key, index, itemScope and content in this constructor's order.
     */
    constructor(key: Any?, index: Int, itemScope: Y_2?, content: Function2<*, *, *>?, changed: Int) :
        this(index, changed, 2, key, itemScope, content)

    override fun invoke(p1: o_2?, p2: Int): Unit = renderContent(p1, p2)

    @Suppress("UNCHECKED_CAST")
    fun renderContent(p1: o_2?, p2: Int) {
        // Kinds 1 and 2 keep flags raw and mask changed. Every other branch sets bit 0 of flags
        // and runs it through updateChangedFlags while changed goes on untouched, so flags 6
        // becomes 7 and 7 stays 7 before that call. Any kind outside 0 to 28, negatives included,
        // falls to MediaLabel.
        when (kind) {
            0 -> SharedComposables.ItemContent(first as ContentItem?, second as r_2?, third as ComposableSlot?, p1, updateChangedFlags(flags or 1), changed)
            1 -> androidx.compose.foundation.lazy.layout.a_2.d(first as N_2?, second, flags, third, p1, updateChangedFlags(changed or 1))
            2 -> androidx.compose.foundation.lazy.layout.a_2.b(first, flags, second as Y_2?, third as Function2<Any?, Any?, Unit>?, p1, updateChangedFlags(changed or 1))
            3 -> {
                com.amplifyframework.auth.cognito.actions.a_2.z(first)
                // first goes only to a_2.z, which runs before PlainCard is called; PlainCard
                // itself receives just second and third.
                CardComposables.PlainCard(second as r_2?, third as ComposableSlot?, p1, updateChangedFlags(flags or 1), changed)
            }
            4 -> CardComposables.StyledCard(first as p2_2?, second as r_2?, third as ComposableSlot?, p1, updateChangedFlags(flags or 1), changed)
            5 -> o0_2.a(first as r0_2?, second as r_2?, third as Function2<Any?, Any?, Unit>?, p1, updateChangedFlags(flags or 1), changed)
            6 -> androidx.compose.ui.viewinterop.a_2.a(first as Function1<Any?, Unit>?, second as r_2?, third as Function1<Any?, Unit>?, p1, updateChangedFlags(flags or 1), changed)
            7 -> c_2.h(first as Function0<Unit>?, second as e1.o_2?, third as Function2<Any?, Any?, Unit>?, p1, updateChangedFlags(flags or 1), changed)
            // From here on most branches pass third before second, so the stored order is not the
            // call order.
            8 -> WidgetComposables.ModelRow(first as RowModel?, third as Function1<Any?, Unit>?, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            9 -> LayoutComposables.StyledLayout(second as r_2?, first as L1_2?, third as Function2<Any?, Any?, Unit>?, p1, updateChangedFlags(flags or 1), changed)
            10 -> DetailComposables.DetailCard(first as DetailItem?, third as Function0<Unit>?, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            // second holds a FormFieldState here rather than an r_2, so a constructor that puts an
            // r_2 in second cannot serve kind 11.
            11 -> FormComposables.FormField(first as String?, second as FormFieldState?, third as EventHandler?, p1, updateChangedFlags(flags or 1), changed)
            12 -> FormComposables.FormSection(first as FormSectionState?, third as Function1<Any?, Unit>?, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            13 -> FormComposables.FormItemRow(first as ListItemModel?, third as Function0<Unit>?, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            14 -> FormInputs.SelectableInput(first as SelectableItem?, third as Function1<Any?, Unit>?, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            15 -> FormInputs.ToggleInput(first as ToggleItem?, third as Function1<Any?, Unit>?, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            16 -> FormInputs.TextInput(first as String?, third as Function1<Any?, Unit>?, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            17 -> PanelComposables.EntryPanel(first as EntrySummary?, third as Function0<Unit>?, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            18 -> ScreenComposables.ScreenContainer(first as Function0<Unit>?, second as r_2?, third as Function2<Any?, Any?, Unit>?, p1, updateChangedFlags(flags or 1), changed)
            19 -> TextComposables.TitleWithSubtitle(first as String?, third as String?, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            20 -> CalendarComposables.DayCell(first as DayRecord?, third as DaySelection?, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            21 -> SettingsComposables.SettingsRow(first as SettingsItem?, third as Function1<Any?, Unit>?, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            22 -> KitComposables.KitItemRow(first as KitItem?, third as Function1<Any?, Unit>?, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            23 -> ProfileFields.ProfileOptionField(first as String?, third as ProfileOption?, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            // The casts to () -> Unit carry no nullable mark, so a null third throws here instead
            // of being passed on.
            24 -> PeriodStatus(first as Delay?, third as () -> Unit, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            // first must be a non-null t1_2; its type argument is erased at run time, so only the
            // outer type is checked.
            25 -> OpenCalendarButton(first as t1_2<Nothing>, third as () -> Unit, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            26 -> ProfilePreferences.PreferenceList(first as ProfilePreference?, third as Function1<Any?, Unit>?, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            27 -> FilterComposables.FilterRow(first as FilterModel?, third as Function1<Any?, Unit>?, second as r_2?, p1, updateChangedFlags(flags or 1), changed)
            28 -> SlotScreens.TitledSlot(second as r_2?, first as String?, third as ComposableSlot?, p1, updateChangedFlags(flags or 1), changed)
            else -> LabelComposables.MediaLabel(first as MediaItem?, second as String?, third as EventHandler?, p1, updateChangedFlags(flags or 1), changed)
        }
    }
}
