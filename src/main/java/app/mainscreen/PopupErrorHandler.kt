package app.mainscreen

import logcat.LogPriority
import logcat.asLog
import logcat.logcat

/** A failed popup job is logged; the Today tab goes on. */
object PopupErrorHandler : (Throwable) -> Unit {
    override fun invoke(error: Throwable) = logcat("HomeSync", LogPriority.WARN) { error.asLog() }
}
