/*
 * Runs a drag-gesture loop on the pointer scope. It builds start, drag, stop and end callbacks
 * that all forward to the one selection gesture handler, wraps them in adapters and a
 * DragGestureBlock, then suspends in GestureLoops.forEachGesture.
 */
package app.textfield

import coroutines.LaunchScope
import drag.DefaultFilter
import drag.DragAdapter
import drag.DragGestureBlock
import drag.StartAdapter
import gestures.GestureLoops
import pointer.PointerInputScope
import util.IndexedHandler

/**
 * Suspending body that hands a [DragGestureBlock] wired to [gestureHandler] to
 * [GestureLoops.forEachGesture] on [pointerScope].
 */
class GestureCoroutine(
    val pointerScope: PointerInputScope,
    val gestureHandler: SelectionGestureHandler
) {
    suspend operator fun invoke(scope: LaunchScope) {
        val handler = gestureHandler
        val startCallback = DragStartCallback(handler, 0)
        val dragCallback = DragCallback(handler, 0)
        // The stop callback is the same type as the drag callback; only its second argument
        // differs, 1 instead of 0.
        val stopCallback = DragCallback(handler, 1)
        val endHandler = IndexedHandler(8, handler)
        val startAdapter = StartAdapter(0, startCallback)
        val dragAdapter = DragAdapter(0, dragCallback)
        val filter = DefaultFilter
        // The block takes the filter, adapters and callbacks by position, and its two null slots
        // stay empty.
        val block = DragGestureBlock(filter, null, startAdapter, endHandler, stopCallback, dragAdapter, null)
        GestureLoops.forEachGesture(pointerScope, block)
    }
}
