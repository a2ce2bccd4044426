/*
 * Turns one untyped callback argument into the value a caller expects, with behaviour fixed by the
 * variant chosen at construction. invoke(Any?) casts the argument by variant and either forwards
 * it, wraps it, or hands it to the string, coordinate, date or flag handler. Each handler then
 * switches on the same variant and ends in onResult. A cast that does not match the variant throws
 * ClassCastException before onResult runs, and variants above 28 fall to the date case.
 */
package app.highlight

import consent.ConsentChoice
import app.content2.CoursePreviewUiModel
import app.cycle.model.ConceiveTime
import app.lansanex.filter.CycleFilter
import app.lansanex.filter.OpenCycleReport
import app.lansanex.filter.SelectCyclesFilter
import discharge.DischargeColor
import discharge2.DischargeType
import onboarding.DueDateMethod
import geometry.Bounds
import geometry.PackedOffset
import app.model2.PregnancyGoal
import java.time.LocalDate
import kotlin.math.min
import app.mainscreen.HomeTab
import app.mainscreen.PreEnrollToCourse
import navigation.NavigationEvent
import app.navigation.OpenInAppPayment
import app.navigation.OpenNavigationRoute
import app.onboarding7.AttributionOption
import app.onboarding7.CheckupOption
import app.onboarding7.OptionAnswer
import app.onboarding7.PrenatalSupplement
import app.payment.InAppPaymentAnalyticsParams
import app.navigation.pickers.FinishPregnancyType
import compose.ProblemOption
import uilayout.NodeCoordinates
import unit.PackedSize

/**
 * Shared one-argument callback; [variant] selects how the argument is turned
 * into the value handed to [onResult].
 */
class ChatState(
  val variant: Int,
  val onResult: (Any?) -> Unit,
) : (Any?) -> Unit {

  override fun invoke(value: Any?) {
    // Ranges map to handlers: 0 and 18..20 go to onFlag, 1 and anything above 28 go to onDate,
    // 2..4 go to onCoordinates, and 5, 11..17 and 21..27 go to the String overload.
    when (variant) {
      0 -> onFlag(value as Boolean)
      1 -> onDate(value as LocalDate)
      2 -> onCoordinates(value as NodeCoordinates)
      3 -> onCoordinates(value as NodeCoordinates)
      4 -> onCoordinates(value as NodeCoordinates)
      // The cast makes the compiler pick invoke(String), so this does not call back into
      // invoke(Any?).
      5 -> invoke(value as String)
      6 -> onResult(OpenInAppPayment(null, value as InAppPaymentAnalyticsParams))
      7 -> onResult(value as NavigationEvent)
      8 -> onResult(PreEnrollToCourse(value as CoursePreviewUiModel))
      // Lower 32 bits of the packed value.
      9 -> onResult(((value as PackedSize).packedValue and 0xffffffffL).toInt())
      10 -> onResult(value as HomeTab)
      in 11..17 -> invoke(value as String)
      in 18..20 -> onFlag(value as Boolean)
      in 21..27 -> invoke(value as String)
      28 -> onResult(SelectCyclesFilter(value as CycleFilter))
      else -> onDate(value as LocalDate)
    }
  }

  /**
   * Maps a string key to a domain value. Variants 15 and 21 use toBoolean, which gives true only
   * for "true" in any letter case. Variants 13, 22 and 23 throw NoSuchElementException when no
   * entry matches. Variant 27, and any variant not listed, falls to DueDateMethod.
   */
  fun invoke(value: String) {
    when (variant) {
      5 -> onResult(OpenNavigationRoute(value))
      11 -> onResult(CheckupOption.fromKey(value))
      12 -> onResult(PrenatalSupplement.fromKey(value))
      13 -> onResult(ConceiveTime.values().first { it.key == value })
      14 -> onResult(AttributionOption.fromKey(value))
      15 -> onResult(value.toBoolean())
      16 -> onResult(DischargeColor.fromKey(value))
      17 -> onResult(DischargeType.fromKey(value))
      21 -> onResult(value.toBoolean())
      22 -> onResult(ProblemOption.ExtendedItems.first { it.analyticsKey == value })
      23 -> onResult(ProblemOption.BaseItems.first { it.analyticsKey == value })
      24 -> onResult(OptionAnswer.fromKey(value))
      25 -> onResult(FinishPregnancyType.fromKey(value))
      26 -> onResult(PregnancyGoal.fromKey(value))
      else -> onResult(DueDateMethod.fromKey(value))
    }
  }

  /**
   * Variants 2 and 3 pass the coordinates to the same call. Variant 4, and any other, builds
   * square bounds instead.
   */
  fun onCoordinates(coordinates: NodeCoordinates) {
    when (variant) {
      2 -> onResult(androidx.compose.ui.layout.a_2.c(coordinates))
      3 -> onResult(androidx.compose.ui.layout.a_2.c(coordinates))
      else -> {
        // Square bounds, 1.3 times the smaller side, centred on the node.
        val position = coordinates.toWindowOffset(0L)
        val size = coordinates.packedSize()
        val width = (size shr 32).toInt()
        val height = (size and 0xffffffffL).toInt()
        // Worked example: width 100, height 60, position (10, 20) gives side 78, centre (60, 50),
        // half side 39, and Bounds(21, 11, 99, 89). width / 2 is integer division, so an odd size
        // such as 101 moves the centre by 50.
        val side = min(width, height) * 1.3f
        val centerX = PackedOffset.x(position) + width / 2
        val centerY = PackedOffset.y(position) + height / 2
        val halfSide = side / 2
        val left = centerX - halfSide
        val top = centerY - halfSide
        onResult(Bounds(left, top, left + side, side + top))
      }
    }
  }

  /**
   * Every variant that reaches here, including 1 and values above 28, produces the same report
   * event.
   */
  fun onDate(date: LocalDate) {
    onResult(OpenCycleReport(date))
  }

  /**
   * Only variant 0 forwards the boolean itself. Variants 18, 19, 20 and any other emit a fixed
   * consent choice whatever the flag is.
   */
  fun onFlag(flag: Boolean) {
    when (variant) {
      0 -> onResult(flag)
      18 -> onResult(ConsentChoice.Accept)
      19 -> onResult(ConsentChoice.Reject)
      else -> onResult(ConsentChoice.Customize)
    }
  }
}
