/*
 * Re-runs one of four composables with arguments captured when the lambda was built. invoke picks
 * the callee from lambdaIdx and passes the stored values in the order that callee expects, with
 * the stored changed flags adjusted through updateChangedFlags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE") // updateChangedFlags: internal to the Compose runtime

package app.chat.feedback

import androidx.compose.runtime.updateChangedFlags

import app.util.analytics.AnalyticsTracker
import app.util2.InfoPointRow
import app.util3.CycleBar
import app.nps.feedback.NpsFeedbackScreens
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import modifier.Modifier2
import runtime.Composer

/** Restartable composable lambda: calls one of four composables, chosen by lambdaIdx, with the arguments it captured. */
class DispatchComposable : Lambda<Unit>, Function2<Composer, Int, Unit> {
  private val lambdaIdx: Int
  private val p0: Int
  private val p1: (Any?) -> Unit
  private val p2: Modifier2
  private val p3: Int
  private val p4: Int

  constructor(p0_: Int, p1_: (Any?) -> Unit, p2_: Modifier2, p3_: Int, p4_: Int, lambdaIdx_: Int) : super(2) { lambdaIdx = lambdaIdx_; p0 = p0_; p1 = p1_; p2 = p2_; p3 = p3_; p4 = p4_ }
  /**
   * Takes the same fields as the other constructor but with the Modifier2 first. It always selects
   * index 0, the InfoPointRow branch.
   */
  constructor(p2_: Modifier2, p0_: Int, p1_: (Any?) -> Unit, p3_: Int, p4_: Int) : super(2) { lambdaIdx = 0; p0 = p0_; p1 = p1_; p2 = p2_; p3 = p3_; p4 = p4_ }

  override fun invoke(composer: Composer, signal: Int) {
    // Any index other than 0, 1 or 2 reaches CycleBar.
    when (lambdaIdx) {
      // Every branch sets the lowest bit of p3 before calling updateChangedFlags and passes p4
      // unchanged. The arguments go in the order p0, flags, p4, composer, p2, p1.
      1 -> NpsFeedbackScreens.chip(p0, updateChangedFlags(p3 or 1), p4, composer, p2, p1)
      0 -> InfoPointRow(p0, updateChangedFlags(p3 or 1), p4, composer, p2, p1)
      2 -> AnalyticsTracker.renderContent(p0, updateChangedFlags(p3 or 1), p4, composer, p2, p1)
      else -> CycleBar(p0, updateChangedFlags(p3 or 1), p4, composer, p2, p1)
    }
  }
}
