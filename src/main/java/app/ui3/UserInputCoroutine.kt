/*
 * Runs a UserInputStep built from duration through the owner's scrolling object at UserInput
 * priority, then returns Unit. create makes a fresh instance per call that carries the owner and
 * duration. In invokeSuspend, stage 0 starts the run and stage 1 is the resume point after it
 * suspends.
 */
package app.ui3

import coroutine.Continuation
import coroutines.SuspendLambda2
import coroutine.core.CoroutineSingletons
import mutation.MutationPriority
import results.Results
import app.ui.util.CoroutineScope

class UserInputCoroutine(val owner: ScrollableOwner, val duration: Long, completion: Continuation<Any?>?) : SuspendLambda2(2, completion), (Any?, Any?) -> Any? {
	var stage = 0

	override fun create(value: Any?, completion: Continuation<Any?>): Continuation<Any?> {
		val t = duration
		val m = UserInputCoroutine(owner, t, completion)
		return m
	}
	override fun invoke(value: Any?, completion: Any?): Any? {
		return (create(value as CoroutineScope, completion as Continuation<Any?>) as UserInputCoroutine).invokeSuspend(Unit)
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
			val step = UserInputStep(duration, null)
			// The stage is set before the call, so a resumed continuation only checks the result
			// and never starts a second run.
			stage = 1
			if (scrolling.runWithPriority(priority, step, this) === suspended) {
				return suspended
			}
		}
		return Unit
	}
}
