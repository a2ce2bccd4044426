/*
 * Maps a navigation click to a screen action: 0 goes up, 1 logs back and goes up, 2 opens the
 * policy and logs it, 3 starts the data export, and any other variant requests deletion and logs
 * it.
 */
package app.deleteaccount

class NavigationAction(private val viewModel: MyDataViewModel, private val variant: Int) : () -> Unit {

	override fun invoke() {
		when (variant) {
			0 -> viewModel.handleAction(ChildRecord.Up)
			1 -> {
				viewModel.logClickEvent("back")
				viewModel.handleAction(ChildRecord.Up)
			}
			2 -> {
				viewModel.handleAction(ChildRecord.Policy)
				viewModel.logClickEvent("privacy_policy")
			}
			3 -> viewModel.handleAction(ChildRecord.DataExport)
			else -> {
				viewModel.handleAction(ChildRecord.DataDeletion)
				viewModel.logClickEvent("delete_data")
			}
		}
	}
}
