/*
 * Produces the items for a goal. Kind 0 returns whatever the analytics tracker gives for it. Any
 * other kind returns that goal's item list in a new random order, with None always last.
 */
package app.goal

import app.cycle.model.Interest as SyncRepository
import app.model2.PregnancyGoal
import app.analytics.AnalyticsTracker
import java.util.Collections

class GoalItemsProvider(
    private val goal: PregnancyGoal,
    private val kind: Int
) : () -> Any? {
    override fun invoke(): Any? {
        val items = if (kind == 0) {
            AnalyticsTracker.trackGoal(goal)
        } else {
            val base = if (goal == PregnancyGoal.TrackCycle) SyncRepository.itemsTc else SyncRepository.itemsGp
            // Shuffles a new list so the shared base list keeps its order; each call can give a
            // different order.
            val shuffled = base.toMutableList().also { Collections.shuffle(it) }
            shuffled + listOf(SyncRepository.None)
        }
        return items
    }
}
