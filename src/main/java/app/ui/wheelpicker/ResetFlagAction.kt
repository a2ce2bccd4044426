/*
 * When invoked, it clears the wheel's isProgrammaticScroll flag and then runs the optional
 * callback, whatever the kind.
 */
package app.ui.wheelpicker

class ResetFlagAction(
  private val kind: Int,
  private val callback: (() -> Unit)?,
  private val recyclerView: WheelRecyclerView
) : () -> Unit {
  override fun invoke() {
    when (kind) {
      0 -> {
        recyclerView.isProgrammaticScroll = false
        callback?.invoke()
      }
      else -> {
        recyclerView.isProgrammaticScroll = false
        callback?.invoke()
      }
    }
  }
}
