/*
 * Wraps the view model's handleAction as a plain one-argument function value.
 */
package app.datepicker

class DispatchActionReference(private val viewModel: DatePickerViewModel) : Function1<DateField, Unit> {
    override fun invoke(action: DateField) {
        viewModel.handleAction(action)
    }
}
