package app.flow2

import kotlinx.coroutines.CancellationException

/** Cancels the run for the previous value when a new value arrives (see CollectorWrapper). */
class RestartSignal : CancellationException("Restarted by a newer value")
