package calendar2

import app.calendar.draw.CursorUtil
import X.u0_2
import X.w1_2

class DefaultStateProvider(private val kind: Int) : Function0<u0_2> {
    companion object {
        val falseProvider = DefaultStateProvider(0)
        val nullProvider = DefaultStateProvider(1)
    }

    override fun invoke(): u0_2 {
        // Kind 0 starts the state at false; every other kind starts it at null.
        val initial: Boolean? = if (kind == 0) false else null
        return CursorUtil.createState(initial, w1_2.a)
    }
}
