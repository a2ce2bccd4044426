/*
 * Combines three inputs into one result, with the behavior chosen by kind. Kind 0 passes three
 * lists to D_2.j. Kind 1 builds a ContentState from whether two lists are empty plus the unread
 * chat items. Kind 2 builds a CyclesDynamicViewState from cycles, a profile and an optional
 * dradario record. Each call to invoke or create makes a fresh collector, stores the inputs in
 * days, settings and entries, then runs invokeSuspend once right away.
 */
package app.cycle4

import app.auth.model.UserProfile
import app.chat.model.ChatItem
import app.chat2.ContentState
import app.constants.OptionRange
import app.cycle.model.Cycle
import app.cycle3.CycleInfo
import app.cycle3.CyclesDynamicViewState
import app.database.queries.CommonFunctions
import app.function.Function4
import app.pills.Dradario
import coroutine.Continuation
import coroutines.SuspendLambda2
import java.time.LocalDate
import kotlin.collections.CollectionsKt

class CycleSummaryCollector(val kind: Int, completion: Continuation<Any?>?) :
  SuspendLambda2(4, completion), Function4<Any?, Any?, Any?, Any?, Any?> {
  /**
   * days, settings and entries hold the three inputs set by create or invoke before invokeSuspend
   * reads them; their types differ by kind, so the casts in invokeSuspend must match the kind they
   * were stored for.
   */
  var days: List<*>? = null
  var settings: Any? = null
  var entries: Any? = null
  public override fun invokeSuspend(result: Any?): Any? {
    when (this.kind) {
      0 -> {
        // Rethrows if result carries a failure; create and invoke always pass Unit, so this only
        // matters if invokeSuspend is resumed another way.
        CommonFunctions.throwOnFailure(result)
        return kotlin.collections.D_2.j(days as List<*>, settings as List<*>, entries as List<*>)
      }
      1 -> {
        CommonFunctions.throwOnFailure(result)
        // Only the emptiness of days and settings is used here; their elements are never read.
        val hasLesson = (days as List<*>).isNotEmpty()
        val hasCourse = (settings as List<*>).isNotEmpty()
        val chatItems = entries as List<ChatItem>
        val items = CommonFunctions.toImmutableList(chatItems)
        var unreadLessons = 0
        // Counts items whose isRead is false; the negative check only trips if the count wraps
        // past Int.MAX_VALUE.
        for (element in chatItems) {
          if (!element.isRead && ++unreadLessons < 0) D_2.n()
        }
        return ContentState(items, hasLesson, hasCourse, unreadLessons)
      }
      else -> {
        CommonFunctions.throwOnFailure(result)
        val cycles = days as List<Cycle>
        val profile = settings as UserProfile
        // If a dradario record is present, this step ends with null instead of a view state.
        if ((this.entries as Dradario?) != null) return null

        // Unpaid profiles get the default cycle info with the first flag true, whatever the cycles
        // list holds.
        return if (!profile.isPaid) CyclesDynamicViewState(CyclesDynamicViewState.defaultState.cyclesInfo, true, false)
        else {
          // Cycles up to (not including) the one that contains today
          val pastCycles = ArrayList<Cycle>()
          // Stops at the first cycle containing today and drops every cycle after it. For example,
          // cycles A, B, C with today in C yields A and B, while today in A yields none.
          for (cycle in cycles) {
            val today = LocalDate.now()
            if (cycle.containsDate(today)) break
            pastCycles.add(cycle)
          }
          val recent = CollectionsKt.c0(6, pastCycles)
          val info = ArrayList<CycleInfo>(E_2.p(recent, 10))
          for (cycle in recent) {
            val startDate = cycle.startDate
            // Both bounds are inclusive, so a day count equal to either limit of cycleLengthRange
            // counts as ok.
            val ok = cycle.dayCount in OptionRange.cycleLengthRange.a..OptionRange.cycleLengthRange.d
            info.add(CycleInfo(startDate, cycle.dayCount, ok))
          }
          // With no past cycles the shared default state is returned instead of an empty list with
          // both flags false.
          if (info.isEmpty()) CyclesDynamicViewState.defaultState else CyclesDynamicViewState(info, false, false)
        }
      }
    }
  }

  /**
   * Kind 0 keeps kind 0, but any other kind, including 2, builds a kind 1 collector, so kind 2
   * inputs must go through invoke.
   */
  public fun create(list: List<*>, e: List<*>, g: List<*>, continuation: Continuation<Any?>): Any? {
    when (this.kind) {
      0 -> {
        val collector = CycleSummaryCollector(0, continuation)
        collector.days = list
        collector.settings = e
        collector.entries = g
        return collector.invokeSuspend(Unit)
      }
      else -> {
        val collector = CycleSummaryCollector(1, continuation)
        collector.days = list
        collector.settings = e
        collector.entries = g
        return collector.invokeSuspend(Unit)
      }
    }
  }

  override fun invoke(flag: Any?, settings: Any?, entries: Any?, continuation: Any?): Any? =
    when (kind) {
      0, 1 -> create(
        flag as List<*>,
        settings as List<*>,
        entries as List<*>,
        continuation as Continuation<Any?>
      )
      else -> {
        // Kind 2 takes a cycle list, a profile and an optional dradario record rather than
        // three lists.
        val collector = CycleSummaryCollector(2, continuation as Continuation<Any?>)
        collector.days = flag as List<*>
        collector.settings = settings as UserProfile
        collector.entries = entries as Dradario?
        collector.invokeSuspend(Unit)
      }
    }
}
