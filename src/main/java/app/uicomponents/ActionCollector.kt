package app.uicomponents

import app.calendar.draw.CursorUtil
import app.resetpassword.ForwardingCollector
import kotlinx.coroutines.flow.conflate as flowAdapter
import pager.LazyListSpec
import pager.PagerSource

/**
 * Collects the flow derived from [state] and forwards each value to [emit].
 */
internal suspend fun ActionCollector(
    state: LazyListSpec, emit: (Any) -> Unit
) {
    // Suspends for as long as the paged flow runs; cancel the caller to stop forwarding.
    CursorUtil.pagedFlow(PagerSource(state)).flowAdapter()
        .collect(ForwardingCollector(emit = emit))
}
