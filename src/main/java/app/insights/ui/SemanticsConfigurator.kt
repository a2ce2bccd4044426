/*
 * Provides a semantics block as a plain function object chosen by kind: kind 0 sets the
 * add_symptom test tag and exposes test tags as resource ids, any other kind changes nothing and
 * returns null. The companion holds one shared instance per case.
 */
package app.insights.ui

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.semantics.testTagsAsResourceId

class SemanticsConfigurator(private val kind: Int) : (Any?) -> Any? {
    @OptIn(ExperimentalComposeUiApi::class)
    override fun invoke(receiver: Any?): Any? {
        return when (kind) {
            0 -> {
                // The cast throws if the receiver is not a SemanticsPropertyReceiver, so kind 0
                // must run only inside a semantics block.
                receiver as SemanticsPropertyReceiver
                receiver.testTagsAsResourceId = true
                receiver.testTag = "add_symptom"
                Unit
            }
            else -> null
        }
    }

    companion object {
        val ADD_SYMPTOM_SEMANTICS = SemanticsConfigurator(0)
        val NULL_SEMANTICS = SemanticsConfigurator(1)
    }
}
