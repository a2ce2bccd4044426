package calendar2

import app.calendar.draw.CursorUtil
import app.model3.ExpandState
import app.content3.Z_2
import X.u0_2
import X.w1_2

class ExpandedStateFactory(private val expanded: Boolean) : Function0<u0_2> {
    override fun invoke(): u0_2 {
        // The initial value follows the expanded flag, but EXPANDED is then passed to f whatever
        // the flag is.
        val urlCache = Z_2(if (expanded) ExpandState.EXPANDED else ExpandState.COLLAPSED)
        urlCache.f(ExpandState.EXPANDED)
        return CursorUtil.createState(urlCache, w1_2.a)
    }
}
