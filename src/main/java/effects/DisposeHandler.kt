package effects

import androidx.compose.runtime.DisposableEffectResult
import calendar2.CalendarViewModel

/** What a screen's disposable effect undoes when it leaves; kind 13: the calendar's open alert closes. */
class DisposeHandler(private val kind: Int, private val target: Any) : DisposableEffectResult {
    override fun dispose() {
        if (kind == 13) (target as CalendarViewModel).alertState.value = null
    }
}
