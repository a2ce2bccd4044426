package app.datepicker

/** What the date picker screen hands to [DatePickerViewModel.handleAction]. */
sealed interface DateField
