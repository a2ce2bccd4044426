/*
 * Stacks two expert lists from HighlightsAndArticles in a vertically scrolling column: the top
 * list over firstItems, then the bottom list over secondItems. The spacing tightens when compact
 * is true, and the ScrollState comes from the caller.
 */
package app.paywall

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui3.MedicalExpert

class ScrollGradientContentLambda(
    private val firstItems: List<MedicalExpert>,
    private val secondItems: List<MedicalExpert>,
    private val compact: Boolean,
) : @Composable B.y_2.(ScrollState) -> Unit {
    @Composable
    override fun invoke(
        boxScope: B.y_2,
        scrollState: ScrollState,
    ) {
        Column(
            modifier =
                androidx.compose.foundation.layout.e_2.c
                    .verticalScroll(scrollState),
            verticalArrangement = B.o_2.e,
            horizontalAlignment = j0.b_2.T,
        ) {
            // Leading space is 16dp normally and 8dp when compact. compact is also passed to both
            // lists, in the slot ExpertListLambda fills from showDivider.
            Spacer(modifier = Modifier.height(if (!compact) 16.dp else 8.dp))
            // Both lists get null for the optional style and the same fixed trailing values 8 and
            // 4. These sit in the positions where ExpertListLambda passes its updated mask and
            // count.
            HighlightsAndArticles.TopExpertList(
                firstItems,
                compact,
                null,
                currentComposer,
                8,
                4,
            )
            Spacer(modifier = Modifier.height(10.dp))
            HighlightsAndArticles.BottomExpertList(
                secondItems,
                compact,
                null,
                currentComposer,
                8,
                4,
            )
        }
    }
}
