package calendar2

import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import app.model3.ExpandState

class ExpandedStateFactory(private val expanded: Boolean) : Function0<MutableState<MutableTransitionState<ExpandState>>> {
    override fun invoke(): MutableState<MutableTransitionState<ExpandState>> {
        // The initial value follows the expanded flag, and the target is then EXPANDED whatever
        // the flag is.
        val urlCache = MutableTransitionState(if (expanded) ExpandState.EXPANDED else ExpandState.COLLAPSED)
        urlCache.targetState = ExpandState.EXPANDED
        return mutableStateOf(urlCache, structuralEqualityPolicy())
    }
}
