/*
 * Packages a WeekNavigator call as a composable function object. The constructor captures its
 * arguments, and invoke forwards them unchanged, so it fits wherever a no-argument composable
 * lambda is expected.
 */
package app.uicomponents

import app.chat3.WeekNavigator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class SectionContentLambda(
    private val sectionIndex: Int,
    private val weekRange: IntRange,
    private val onSelectedWeekSet: (Int) -> Unit,
    private val titleText: String,
    private val titleTextStyle: String,
    private val modifier: Modifier,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        WeekNavigator(
            sectionIndex, weekRange, onSelectedWeekSet, titleText, titleTextStyle, modifier,
        )
    }
}
