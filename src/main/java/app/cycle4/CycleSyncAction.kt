/*
 * Runs a two-step save as a suspendable state machine. It first writes items through a content DAO
 * task with code 13, then saves lessons through the local data source. label records the current
 * step, so a resume after suspension continues where it stopped.
 */
package app.cycle4

import app.calendar.draw.DatabaseCalls
import app.coroutine2.AppLocalDataSource
import app.database.queries.CommonFunctions
import app.database.queries.MultiTaskCallable
import coroutine.Continuation
import coroutine.intrinsics.SuspendState
import coroutines.SuspendLambda2

class CycleSyncAction(
  val items: List<*>,
  val lessons: List<*>,
  completion: Continuation<Any?>?,
  val owner: ContentRepository
) : SuspendLambda2(1, completion), Function1<Any?, Any?> {
  /**
   * 0 means not started, 1 means the DAO step was launched and 2 means saveLessons was launched.
   */
  var label = 0

  override fun invokeSuspend(result: Any?): Any? {
    val suspended = SuspendState.COROUTINE_SUSPENDED
    val owner = this.owner
    // Resumes at the step recorded in label
    when (label) {
      0 -> {
        CommonFunctions.throwOnFailure(result)
        // label is set before the call, so a suspended DAO call resumes at step 1 and goes
        // straight on to saving lessons.
        label = 1
        val dao = (owner.dbDataSource as AppLocalDataSource).database.contentDao()
        val outcome = DatabaseCalls.execute(dao.database, MultiTaskCallable(dao, 13, items), this)
        if (outcome == suspended) return suspended
      }
      1 -> CommonFunctions.throwOnFailure(result)
      2 -> {
        CommonFunctions.throwOnFailure(result)
        return Unit
      }
      else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
    }
    label = 2
    if ((owner.dbDataSource as AppLocalDataSource).saveLessons(lessons, this) == suspended) return suspended
    return Unit
  }

  /**
   * Copies the inputs and owner into a fresh instance bound to the given continuation; invoke
   * always runs that copy from label 0.
   */
  override fun create(continuation: Continuation<Any?>): Continuation<Any?> =
    CycleSyncAction(items, lessons, continuation, owner)

  override fun invoke(continuation: Any?): Any? =
    (create(continuation as Continuation<Any?>) as CycleSyncAction).invokeSuspend(Unit)
}
