/*
 * Composable that forwards all eleven of its parameters, unchanged and in the same order, to
 * CalendarScreen and returns its result, with no state or logic of its own.
 */
package calendar2

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import kotlin.reflect.KFunction

@Composable
fun SpottingMenuContent(
    state: CalendarScreenParams,
    text: Float,
    content: KFunction<Unit>,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    onDismiss: () -> Unit,
    size: @Composable () -> Unit,
    color: Boolean,
    navArgs: RectNavArg,
    style: NavBackStackEntry?,
    flags: e2.v_2,
) = CalendarScreen(
    state,
    text,
    content,
    onClick,
    onLongClick,
    onDismiss,
    size,
    color,
    navArgs,
    style,
    flags,
)
