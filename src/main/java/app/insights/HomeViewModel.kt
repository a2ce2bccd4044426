package app.insights

/** Where the insights screen asks to go next ([InsightsViewModel.actions]). */
sealed interface HomeViewModel
