/*
 * Renders the view state's suggested questions as full-width option buttons inside an animated
 * visibility scope, passing each tap to a chat event handler built on the view model.
 */
package app.chat.content

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.chat.components.ChatOptions
import app.compose.util.content
import chat3.ChatDetailsViewModel
import chat3.ChatEventHandler
import chat3.SmallPadding
import chat3.ViewState
import kotlin.jvm.internal.Lambda

/** The suggested questions above the question field; a tap asks that question. */
class SuggestionsLambda(
    private val viewState: ViewState,
    private val kind: Int,
    private val viewModel: ChatDetailsViewModel,
) : Lambda<Unit>(3), Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Null entries and entries without content or text are dropped, and a null list becomes
        // empty, which leaves the options column with no buttons.
        val questions = viewState.suggestedQuestions.orEmpty().mapNotNull { it?.content?.text }
        composer.content {
            ChatOptions(questions, ChatEventHandler(viewModel, 5), Modifier.fillMaxWidth().padding(horizontal = SmallPadding))
        }
    }
}
