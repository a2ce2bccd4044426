package chat3

import androidx.compose.ui.unit.dp

/**
 * Used as the horizontal content padding of the chat list.
 */
val SmallPadding = 16.dp

val MediumPadding = 24.dp

val LargePadding = 40.dp

/** The space under the last message of the chat's list. */
val ChatListBottomSpacing = 16.dp

/** The line above the input bar. */
val DividerColor = app.theme.ThemeColors.Separator

/** The chat's progress bar and its track. */
val ProgressColor = app.theme.ThemeColors.primary

val ProgressTrackColor = app.theme.ThemeColors.unselectedBackground
