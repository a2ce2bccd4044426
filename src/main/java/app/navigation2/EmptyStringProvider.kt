package app.navigation2

import analytics.AnalyticsTracker

/**
 * Each invoke calls AnalyticsTracker.of again; nothing is stored between calls.
 */
object EmptyStringProvider : () -> Any? {
    override fun invoke(): Any? = AnalyticsTracker.of("")
}
