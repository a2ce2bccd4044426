package app.mainscreen

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Marks the shown chat CTA popup, waits up to five seconds for its chat to be opened and
 * hides the popup again when that did not happen.
 */
class ChatCtaAutoHide(
    private val viewModel: SymptomsViewModel,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // No shown popup means no CTA to wait for, so nothing is logged or changed.
        if (viewModel.sheetState.value !is Shown) {
            return
        }
        val sheetState = viewModel.sheetState
        val ctaItem = (sheetState.value as Shown).symptom
        val ctaId = ctaItem.id
        viewModel.launchWithLoading { ClickEventLogger(ctaId, viewModel) }
        // The same symptom is stored again with the second flag set before the wait starts.
        sheetState.value = Shown(ctaItem, true)
        // The timeout is the only limit on ChatCtaLoadAction's polling. Null on timeout counts as
        // not opened.
        val opened = withTimeoutOrNull(5000L, ChatCtaLoadAction(viewModel, ctaItem)) ?: false
        // Cleared in every outcome, so a later run waits for a fresh SUCCEEDED.
        viewModel.chatPromoAction.value = null
        if (!opened) {
            if (sheetState.value is Shown) {
                sheetState.value = HiddenState.Instance
                // -100 is the same no-chat id ChatCtaLoadAction sends.
                viewModel.requestSharedFlowJob.tryEmit(OpenChatDetails(-100))
            }
        }
    }
}
