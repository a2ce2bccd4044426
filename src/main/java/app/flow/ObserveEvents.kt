package app.flow

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Collects [events] into [collector] while the caller is in composition. */
@Composable
fun <T> ObserveEvents(events: Flow<T>, collector: FlowCollector<T>) {
    LaunchedEffect(events, collector) {
        events.collect(collector)
    }
}
