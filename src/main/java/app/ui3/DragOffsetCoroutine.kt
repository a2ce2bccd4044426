/*
 * Makes one suspending call on the owner's scrolling object, passing the x and y offsets packed
 * into a single value. create builds a fresh instance per call that carries the same owner and
 * offsets. invokeSuspend is a two-state machine: stage 0 makes the call and stage 1 resumes after
 * it, then returns Unit.
 */
package app.ui3

import coroutine.Continuation
import coroutines.SuspendLambda2
import coroutine.core.CoroutineSingletons
import packing.FloatPacking
import results.Results
import app.ui.util.CoroutineScope

class DragOffsetCoroutine(val owner: ScrollableOwner, val offsetX: Float, val offsetY: Float, completion: Continuation<Any?>?) : SuspendLambda2(2, completion), (Any?, Any?) -> Any? {
	var stage = 0

	override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
		val x = offsetX
		val y = offsetY
		val m = DragOffsetCoroutine(owner, x, y, completion)
		return m
	}
	override fun invoke(value: Any?, completion: Any?): Any? {
		return (create(value as CoroutineScope, completion as Continuation<Any?>) as DragOffsetCoroutine).invokeSuspend(Unit)
	}
	override fun invokeSuspend(result: Any?): Any? {
		val label = stage
		val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
		if (label != 0) {
			if (label != 1) {
				throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
			}
			Results.throwOnFailure(result)
		} else {
			Results.throwOnFailure(result)
			val scrolling = owner.scrolling
			val offset = FloatPacking.packFloats(offsetX, offsetY)
			// The stage is set before the call, so a resume after suspension goes straight to the
			// failure check instead of repeating the call.
			stage = 1
			if (androidx.compose.foundation.gestures.a_2.a(scrolling, offset, this) === suspended) {
				return suspended
			}
		}
		return Unit
	}
}
