package app.collection.ui

// Kind 0 closes the screen, any other kind reloads it.
internal class ScreenCallback(public val kind: Int, private val viewModel: SaveContentViewModel) : (() -> Unit) {
    public override fun invoke() {
        if (kind == 0) {
            // tryEmit does not suspend; it returns false and drops the event when it cannot be
            // buffered.
            viewModel.viewedEvents.tryEmit(Back)
        } else {
            viewModel.observeSavedState()
        }
    }
}
