package app.textfield

import coroutines.LaunchScope
import gestures.GestureLoops
import pointer.PointerInputScope

/**
 * Suspending body that hands a [PressGestureBlock] for [gestureHandler] to
 * [GestureLoops.forEachGesture] on [pointerScope].
 */
class StateCollectorCoroutine(
    val pointerScope: PointerInputScope,
    val gestureHandler: SelectionGestureHandler
) {
    /**
     * The launch scope is unused; suspends until forEachGesture returns.
     */
    suspend operator fun invoke(scope: LaunchScope) {
        GestureLoops.forEachGesture(pointerScope, PressGestureBlock(gestureHandler, null))
    }
}
