/*
 * Watches the anchor value that PregnancyCallback kind 0 reads from dataSource and skips repeats.
 * Values then pass through LongValueContinuation and are conflated, so a slow collector sees only
 * the newest one. StateUpdateCollector then writes each one into pregnancyState.
 */
package app.calendar2

import kotlinx.coroutines.flow.distinctUntilChanged as ensureDistinct
import androidx.compose.runtime.snapshotFlow
import app.flow2.LoadContentFlow
import app.navigation2.StateUpdateCollector
import app.runtime.MutableState2
import kotlinx.coroutines.flow.conflate as flowAdapter
import calendar2.LongValueContinuation
import kotlinx.coroutines.flow.distinctUntilChanged

class PregnancyStateCollector(
    val dataSource: LoadContentFlow,
    val pregnancyState: MutableState2,
) {
    suspend operator fun invoke(): Unit {
        val ensureDistinct = snapshotFlow(PregnancyCallback(0, dataSource)).distinctUntilChanged()
        val adaptedFlow = LongValueContinuation(ensureDistinct, 4).flowAdapter()
        adaptedFlow.collect(StateUpdateCollector(pregnancyState, 1))
    }
}
