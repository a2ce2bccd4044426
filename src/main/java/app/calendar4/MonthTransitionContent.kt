/*
 * Serves as the AnimatedContent body for a Boolean view flag: true shows the one-month-per-row
 * list under the old indicator style and paints, and false shows the three-month list under the
 * new ones. Both branches build a MonthHeaderContent from the same inputs; they differ only in
 * kind and in the values given to LocalIndicatorStyle and LocalIndicatorPaints.
 */
package app.calendar4

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import calendar2.ScrollStateHolder
import app.calendar3.CalendarData
import app.calendar3.MonthData

internal class MonthTransitionContent(private val oldStyle: IndicatorStyle, private val oldContent: CalendarPaints, private val newStyle: IndicatorStyle, private val newContent: CalendarPaints, private val theme: ScrollStateHolder, private val startPadding: Float, private val endPadding: Float, private val modifier: Modifier, private val state: CalendarData, private val selected: Boolean, private val height: Float, private val onClick: (MonthData) -> Unit, private val onLongClick: (MonthData) -> Unit, private val onDismiss: () -> Unit, private val onPress: (MonthData) -> Unit) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        targetState: Boolean,
    ) {
        // targetState is the state this copy of the content was composed for, so during a
        // transition the outgoing copy and the incoming copy each take their own branch.
        if (targetState) {
            CompositionLocalProvider(
                LocalIndicatorStyle provides oldStyle,
                LocalIndicatorPaints provides oldContent,
            ) {
                // Kind 0 uses monthModeScrollState and one row per month.
                MonthHeaderContent(theme, startPadding, endPadding, modifier, state, selected, height, onClick, onLongClick, onDismiss, onPress, 0).drawContent()
            }
        } else {
            CompositionLocalProvider(
                LocalIndicatorStyle provides newStyle,
                LocalIndicatorPaints provides newContent,
            ) {
                // Kind 1 uses yearModeScrollState and three months per row.
                MonthHeaderContent(theme, startPadding, endPadding, modifier, state, selected, height, onClick, onLongClick, onDismiss, onPress, 1).drawContent()
            }
        }
    }

}
