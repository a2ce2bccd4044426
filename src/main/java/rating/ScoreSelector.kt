package rating

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The NPS scale: the scores 0 to [maxScore] in a row, each drawn by [item] (its score, and whether
 * it is [selected]); a tap on one reports it to [onSelect].
 */
@Composable
fun ScoreSelector(
    selected: Int,
    onSelect: (Int) -> Unit,
    item: @Composable (Int, Boolean) -> Unit,
    modifier: Modifier = Modifier,
    maxScore: Int,
) {
    Row(modifier, horizontalArrangement = Arrangement.SpaceBetween) {
        for (score in 0..maxScore) {
            Box(Modifier.clickable { onSelect(score) }) { item(score, score == selected) }
        }
    }
}
