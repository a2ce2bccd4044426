/*
 * Combines the states of two image painters into one state. An error on either side wins over
 * loading, and loading wins over success. The primary's Success is returned only when both
 * painters have loaded. Any other mix, such as primary Success with fallback Empty, yields Empty.
 */
package app.home

import coil.compose.AsyncImagePainter
import kotlin.jvm.internal.Lambda

class ImageStateSelector(
    val primary: AsyncImagePainter,
    val fallback: AsyncImagePainter,
    val caseIndex: Int,
) : Lambda<Any?>(0), () -> Any? {
    fun selectState(): AsyncImagePainter.State {
        // If either has error, prioritize error
        if (primary.state is AsyncImagePainter.State.Error || fallback.state is AsyncImagePainter.State.Error) {
            // The primary's Error is preferred. If the primary is not an Error, the check above
            // guarantees the fallback is one, so this cast holds.
            return primary.state as? AsyncImagePainter.State.Error
                ?: fallback.state as AsyncImagePainter.State.Error
        }

        // If either is loading, keep loading
        if (primary.state is AsyncImagePainter.State.Loading || fallback.state is AsyncImagePainter.State.Loading) {
            return primary.state as? AsyncImagePainter.State.Loading
                ?: fallback.state as AsyncImagePainter.State.Loading
        }

        // If both are success, prefer the primary
        if (primary.state is AsyncImagePainter.State.Success && fallback.state is AsyncImagePainter.State.Success) {
            return primary.state as AsyncImagePainter.State.Success
        }

        // Fallback
        return AsyncImagePainter.State.Empty
    }

    override operator fun invoke() = selectState()
}
