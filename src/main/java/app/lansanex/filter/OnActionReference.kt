/*
 * A function object that forwards each CyclesIntent unchanged to the given view model's onAction.
 */
package app.lansanex.filter

internal class OnActionReference(
    private val receiver: LansaNexViewModel,
) : (CyclesIntent) -> Unit {
    override fun invoke(p0: CyclesIntent) {
        receiver.onAction(p0)
    }
}
