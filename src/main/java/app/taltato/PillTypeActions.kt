package app.taltato

/**
 * What the pill-type screen hands to [PillActionHandler]: a [SelectPillType] choice or a
 * [PillActionEvent] that goes straight back out to the screen.
 */
sealed interface DateField

/**
 * Events the screen collects from [PillTypeViewModel.debouncedActions], such as [QuitWithResult].
 */
sealed interface PillActionEvent : DateField

/**
 * The screen's content state ([Content]).
 */
sealed class PillContentBase
