/*
 * Implements Flow2 by forwarding collect to delegate, with the downstream collector wrapped in the
 * collector that kind selects and payload passed to it. Most kinds wrap a single upstream flow in
 * a CombinedCollector or SwitchingCollector with a fixed variant number. Kind 2 uses a
 * ChannelContinuation built around a holder set to FlowSymbols.NULL. Kinds 3 to 5 combine an array
 * of upstream flows with a four-, five- or six-argument function. The casts on delegate and
 * payload must match kind, or collect fails with a ClassCastException.
 */
package app.ui.textfield

import app.function.Function3
import app.function.Function4
import app.function.Function5
import app.function.Function6
import app.cycle.CycleSymptomsFlowUseCase
import app.cycle.TrackingHintUseCase
import app.cycle.GetPredictionsParams
import app.cycle4.ChatRepository
import app.dispatch.SuspendDispatchLambda
import app.highlight.HighlightsViewModel
import app.insights.InsightsViewModel
import app.insights.SwitchingCollector
import app.article.ArticleViewModel
import app.content2.ContentCollection
import app.pills.PillType
import app.period.usecase.ObservePeriodsUseCase
import app.user.CalendarWeeksCollector
import app.user.CalendarConfigProvider
import app.user.ContentIdList
import app.user.GetHighlightsUseCase
import app.user.HighlightsStateProvider
import notification.reminder.ReminderTextViewModel as ReminderViewModel
import app.ui.screens.ScreenState
import app.paywall.ArticleViewModel as PaywallArticleViewModel
import pregnancy.view.PregnancyDatePickerViewModel
import course.video.CourseVideoViewModel
import app.flow.CombinedCollector
import app.combine.ExitData
import app.flow.ChannelContinuation
import app.flow.FlowCollector
import app.flow.Flow2
import app.flow.NullArrayFactory
import nordevex.DeviceAttributesEmitter
import nordevex.UserAttributesProvider
import home.HomeFlowUseCase
import app.mapping.MappingTarget
import app.symbol.FlowSymbols
import tech.torravel.mia.presentation.MainActivity

/** Collects [delegate] through the collector that [kind] selects, passing it [payload]. */
class FlowDispatcher(
    @JvmField val delegate: Any,
    @JvmField val kind: Int,
    @JvmField val payload: Any
) : Flow2<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // The second CombinedCollector argument is a variant number fixed for each kind and
            // not equal to kind: kind 0 maps to 4 and kind 1 to 7. Changing either side breaks the
            // pairing.
            0 -> (delegate as Flow2<Any?>).collect(CombinedCollector(collector, 4, payload as KeyedStateHolder))
            1 -> (delegate as Flow2<Any?>).collect(CombinedCollector(collector, 7, payload as MappingTarget))

            // accumulator starts at the NULL marker
            2 -> {
                val temp = delegate as Flow2<Any?>
                val combiner = payload as Function3
                // The holder k is handed to ChannelContinuation together with combiner and the
                // downstream collector, so the same object stays in use across every element of
                // this collection.
                val k = kotlin.jvm.internal.K_2(0)
                k.a = FlowSymbols.NULL
                temp.collect(ChannelContinuation(k, combiner, collector))
            }

            // delegate holds the array of upstream flows
            3 -> {
                val upstream = delegate as Array<Flow2<Any?>>
                // SuspendDispatchLambda receives the combining function and its arity, which is 4
                // here and 5 and 6 in the next two branches. combineAll receives
                // NullArrayFactory.instance alongside the downstream collector and the upstream
                // array.
                ExitData.combineAll(NullArrayFactory.instance, SuspendDispatchLambda(null, payload as Function4, 4), collector, upstream)
            }
            4 -> {
                val upstream = delegate as Array<Flow2<Any?>>
                ExitData.combineAll(NullArrayFactory.instance, SuspendDispatchLambda(null, payload as Function5, 5), collector, upstream)
            }
            5 -> {
                val upstream = delegate as Array<Flow2<Any?>>
                ExitData.combineAll(NullArrayFactory.instance, SuspendDispatchLambda(null, payload as Function6, 6), collector, upstream)
            }

            // Kinds 6 and 10 use the dedicated DeviceAttributesEmitter and CalendarWeeksCollector
            // instead of a CombinedCollector variant.
            6 -> (delegate as Flow2<Any?>).collect(DeviceAttributesEmitter(collector, payload as UserAttributesProvider))
            7 -> (delegate as Flow2<Any?>).collect(CombinedCollector(collector, 10, payload as ChatRepository))
            8 -> (delegate as Flow2<Any?>).collect(CombinedCollector(collector, 11, payload as HighlightsStateProvider))
            9 -> (delegate as Flow2<Any?>).collect(CombinedCollector(collector, 12, payload as GetHighlightsUseCase))
            10 -> (delegate as Flow2<Any?>).collect(CalendarWeeksCollector(collector, payload as CalendarConfigProvider))
            11 -> (delegate as Flow2<Any?>).collect(CombinedCollector(collector, 13, payload as ContentIdList))
            13 -> (delegate as Flow2<Any?>).collect(CombinedCollector(collector, 15, payload as HomeFlowUseCase))
            14 -> (delegate as Flow2<Any?>).collect(CombinedCollector(collector, 16, payload as ObservePeriodsUseCase))
            15 -> (delegate as Flow2<Any?>).collect(CombinedCollector(collector, 17, payload as CycleSymptomsFlowUseCase))
            16 -> (delegate as Flow2<Any?>).collect(CombinedCollector(collector, 18, payload as TrackingHintUseCase))
            17 -> (delegate as Flow2<Any?>).collect(CombinedCollector(collector, 19, payload as GetPredictionsParams))
            18 -> (delegate as Flow2<Any?>).collect(CombinedCollector(collector, 21, payload as MainActivity))
            19 -> (delegate as Flow2<Any?>).collect(CombinedCollector(collector, 25, payload as CourseVideoViewModel))
            20 -> (delegate as Flow2<Any?>).collect(CombinedCollector(collector, 26, payload as HighlightsViewModel))

            // From kind 21 on, the collector is a SwitchingCollector whose variant number also
            // differs from kind: kind 21 uses 1 and kind 27 uses 12. Any kind not listed reaches
            // the last branch, which expects a ReminderViewModel payload and uses variant 14.
            21 -> (delegate as Flow2<Any?>).collect(SwitchingCollector(collector, 1, payload as InsightsViewModel))
            22 -> (delegate as Flow2<Any?>).collect(SwitchingCollector(collector, 2, payload as ArticleViewModel))
            23 -> (delegate as Flow2<Any?>).collect(SwitchingCollector(collector, 3, payload as ContentCollection))
            24 -> (delegate as Flow2<Any?>).collect(SwitchingCollector(collector, 4, payload as ScreenState))
            25 -> (delegate as Flow2<Any?>).collect(SwitchingCollector(collector, 7, payload as PaywallArticleViewModel))
            26 -> (delegate as Flow2<Any?>).collect(SwitchingCollector(collector, 11, payload as PregnancyDatePickerViewModel))
            27 -> (delegate as Flow2<Any?>).collect(SwitchingCollector(collector, 12, payload as PillType))
            else -> (delegate as Flow2<Any?>).collect(SwitchingCollector(collector, 14, payload as ReminderViewModel))
        }
    }
}
