/*
 * Composable sheet content chosen by a fixed index, with every button wired to a ChatActionLambda
 * on the same view model. Index 0 fills the available space with the main sheet content, whose
 * agree and decline callbacks use action indexes 1 and 2. Any other index shows three toolbar
 * buttons bound to actions 4, 5 and 6, each with its own bubble style.
 */
package chat3

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.navigation3.ToolbarButton

class SheetContentLambda(
    private val viewModel: ChatDetailsViewModel,
    private val index: Int
) {
    @Composable
    operator fun invoke(scope: Any) {
        when(index){
            0 -> {
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.TopStart
                ) {
                    ChatMainSheetContent(
                        onAgree = ChatActionLambda(viewModel, 1),
                        onDecline = ChatActionLambda(viewModel, 2),
                        modifier = Modifier.navigationBarsPadding()
                    )
                }
            }
            else -> {
                ToolbarButton(
                    onClick = ChatActionLambda(viewModel, 4),
                    style = ChatStyles.assistantBubble
                )
                ToolbarButton(
                    onClick = ChatActionLambda(viewModel, 5),
                    style = ChatStyles.systemBubble
                )
                ToolbarButton(
                    onClick = ChatActionLambda(viewModel, 6),
                    style = ChatStyles.errorBubble
                )
            }
        }
    }
}
