package app.tip

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cycle.model.PopupLayoutSpec
import app.cycle.model.Tooltip
import app.cycle.model.TooltipTargetInfo
import app.user.UpdateUserProfileUseCase
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * The tooltip overlay's view model (TipScreen): the tooltip shown, the targets that screens report for each
 * type, and the dismissal, which hides the tooltip (TipDismissAction) and stores it as shown.
 */
class SelectionScroller(private val markTooltipShown: UpdateUserProfileUseCase) : ViewModel() {
    /** The shown tooltip and its target. */
    class TooltipState(val tooltip: Tooltip?, val targetInfo: TooltipTargetInfo?)

    val tooltipFlow = MutableStateFlow<Tooltip?>(null)
    var job: Job? = null
    private val targets = MutableStateFlow<Map<PopupLayoutSpec, TooltipTargetInfo>>(emptyMap())

    val stateHolder: StateFlow<TooltipState?> = combine(tooltipFlow, targets) { tooltip, targets ->
        tooltip?.let { TooltipState(it, targets[it.type]) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)

    fun showTooltip(type: PopupLayoutSpec) {
        tooltipFlow.value = Tooltip(type, true)
    }

    fun cancelTooltip(type: PopupLayoutSpec) {
        tooltipFlow.compareAndSet(Tooltip(type, true), null)
    }

    fun setTooltipTarget(type: PopupLayoutSpec, target: TooltipTargetInfo?) {
        targets.value = if (target == null) targets.value - type else targets.value + (type to target)
    }

    fun dismissTip(type: PopupLayoutSpec) {
        viewModelScope.launch {
            markTooltipShown(type)
            TipDismissAction(this@SelectionScroller, type)()
        }
    }
}
