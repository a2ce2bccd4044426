package app.pills.ui

import E.N_2
import banner.BannerState
import banner.BannerViews
import cardinfo.CardState
import cards.Cards
import carousel.CarouselState
import carouselui.CarouselViews
import choices.PickerState
import entries.EntryState
import entries.EntryViews
import footer.FooterState
import java.time.DayOfWeek
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import labels.Labels
import pages.PageSummary
import panel.PanelState
import picker.PickerViews
import pillpack.PackHeaderState
import pillpack.PillDay
import pillpack.PillPackState
import pillpack.PillPackViews
import pillpack.PillStatus
import sections.SectionState
import sheet.HeaderState
import sheet.OptionState
import sheet.OptionViews
import sheet.RichTextViews
import sheet.SheetViews
import styles.LabelStyle
import widgets.Widgets

/**
 * Holds stored arguments for a deferred two-argument call, with kind picking the target. Kind 9
 * instead maps a day column and weekday to a pill cell; every other kind renders.
 */
class ComposableWrapper : Lambda<Any?>, Function2<Any?, Any?, Any?> {
    val kind: Int
    val target: Any?
    val argument: Any?
    val value: Int
    val flags: Int

    /**
     * Field roles depend on kind. For kinds 0–2 and 4, flags carries the changed bits. For the
     * other rendering kinds, value carries the changed bits and flags the defaults.
     */
    constructor(value: Int, flags: Int, kind: Int, target: Any?, argument: Any?) : super(2) {
        this.kind = kind
        this.target = target
        this.argument = argument
        this.value = value
        this.flags = flags
    }

    /**
     * Sets kind 9. selected is kept in flags and compared against each cell position.
     */
    constructor(week: Int, state: PillPackState, selected: Int, startDayCount: Ref.IntRef) : super(2) {
        kind = 9
        value = week
        target = state
        flags = selected
        argument = startDayCount
    }

    constructor(number: Int, label: String, style: LabelStyle, flags: Int) : super(2) {
        kind = 4
        value = number
        target = label
        argument = style
        this.flags = flags
    }

    /**
     * Stores index, key and changed bits so that render can call e again with the same values.
     * kind must be 0, 1 or 2 to match the type of provider.
     */
    constructor(provider: N_2, index: Int, key: Any?, changed: Int, kind: Int) : super(2) {
        this.kind = kind
        target = provider
        value = index
        argument = key
        flags = changed
    }

    /**
     * The changed argument is not used; the stored bits are replayed with the lowest bit set. Kind
     * 9 is handled only in invoke, because here it would fall to the picker branch.
     */
    fun render(composer: X.o_2, changed: Int) {
        when (kind) {
            0 -> (target as PillsItemProvider).e(value, argument, composer, X.u_2.q(flags or 1))
            1 -> (target as D.n_2).e(value, argument, composer, X.u_2.q(flags or 1))
            2 -> (target as F.C_2).e(value, argument, composer, X.u_2.q(flags or 1))
            3 -> Widgets.Panel(target as PanelState, argument as j0.r_2, composer, X.u_2.q(value or 1), flags)
            4 -> Labels.NumberedLabel(value, target as String, argument as LabelStyle, composer, X.u_2.q(flags or 1))
            5 -> Cards.Card(target as CardState, argument as j0.r_2, composer, X.u_2.q(value or 1), flags)
            6 -> com.google.android.gms.internal.play_billing.K_2.l(target as PageSummary, argument as j0.r_2, composer, X.u_2.q(value or 1), flags)
            7 -> Widgets.SlotPair(target as Jb.c_2, argument as Jb.c_2, composer, X.u_2.q(value or 1), flags)
            8 -> PillPackViews.PackHeader(target as PackHeaderState, argument as j0.r_2, composer, X.u_2.q(value or 1), flags)
            10 -> V3.r_2.o(target as SectionState, argument as j0.r_2, composer, X.u_2.q(value or 1), flags)
            11 -> EntryViews.Entry(target as EntryState, argument as j0.r_2, composer, X.u_2.q(value or 1), flags)
            12 -> V3.j_2.f(target as j0.r_2, argument as Jb.d_2, composer, X.u_2.q(value or 1), flags)
            13 -> CarouselViews.Carousel(target as CarouselState, argument as Function1<*, *>, composer, X.u_2.q(value or 1), flags)
            14 -> BannerViews.Banner(target as BannerState, argument as j0.r_2, composer, X.u_2.q(value or 1), flags)
            15 -> OptionViews.Option(target as OptionState, argument as j0.r_2, composer, X.u_2.q(value or 1), flags)
            16 -> SheetViews.Header(target as HeaderState, argument as j0.r_2, composer, X.u_2.q(value or 1), flags)
            17 -> SheetViews.Footer(target as FooterState, argument as j0.r_2, composer, X.u_2.q(value or 1), flags)
            18 -> RichTextViews.RichText(target as P0.f_2, argument as j0.r_2, composer, X.u_2.q(value or 1), flags)
            else -> PickerViews.Picker(target as PickerState, argument as Function1<*, *>, composer, X.u_2.q(value or 1), flags)
        }
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            1 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            2 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            3 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            4 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            5 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            6 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            7 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            8 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            9 -> {
                // Day cell for this week row and day column, or null past the end of the pack
                val day = (p1 as Number).toInt()
                val week = p2 as DayOfWeek
                // Seven cells per week row. For example, week 2 and day column 3 give position 17.
                val position = value * 7 + day
                val state = target as PillPackState
                val pillNumber = state.dayOffset + position
                val pack = state.pack
                val result: PillDay?
                if (position < pack.packSize) {
                    // Cells before the selected position are Filled, the selected one is Selected,
                    // and later ones are Empty.
                    val status = if (flags < position) PillStatus.Empty else if (flags == position) PillStatus.Selected else PillStatus.Filled
                    val startDay = state.startDay
                    val isStartDay = week == startDay
                    // Counts start-day cells in the shared IntRef across calls; nothing here
                    // resets it.
                    if (isStartDay) {
                        (argument as Ref.IntRef).element++
                    }
                    // The last flag turns true once pillNumber reaches pillsPeriod. For example,
                    // with dayOffset 0 and pillsPeriod 21, position 21 gives true.
                    result = PillDay(week, status, isStartDay, pillNumber >= pack.pillsPeriod)
                } else {
                    result = null
                }
                return result
            }
            10 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            11 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            12 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            13 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            14 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            15 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            16 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            17 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            18 -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
            else -> {
                render(p1 as X.o_2, (p2 as Number).toInt())
                return Unit
            }
        }
    }
}
