/*
 * Runs a UserInputWaitStep built from duration through the owner's scrolling object at UserInput
 * priority, then finishes with Unit. A new instance from create carries the owner and duration for
 * each call. In the two-stage machine, stage 0 launches the step and stage 1 handles the resume
 * after suspension.
 */
package app.ui3

import coroutine.Continuation
import coroutines.SuspendLambda2
import coroutine.core.CoroutineSingletons
import mutation.MutationPriority
import results.Results
import app.ui.util.CoroutineScope

class UserInputWaitCoroutine(val owner: ScrollableOwner, val duration: Long, completion: Continuation<Any?>?) : SuspendLambda2(2, completion), (Any?, Any?) -> Any? {
	var stage = 0

	override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
		val t = duration
		val m = UserInputWaitCoroutine(owner, t, completion)
		return m
	}
	override fun invoke(value: Any?, completion: Any?): Any? {
		return (create(value as CoroutineScope, completion as Continuation<Any?>) as UserInputWaitCoroutine).invokeSuspend(Unit)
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
			val priority = MutationPriority.UserInput
			val step = UserInputWaitStep(duration, null)
			// Any stage other than 0 or 1 at resume throws IllegalStateException, so this
			// assignment must come before the possible suspension.
			stage = 1
			if (scrolling.runWithPriority(priority, step, this) === suspended) {
				return suspended
			}
		}
		return Unit
	}
}
