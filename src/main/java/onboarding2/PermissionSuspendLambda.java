/*
 * A coroutine body that, when invoked, marks the given TimestampContinuation inactive and then
 * asks it to refresh, returning Unit without suspending. create rebinds the same target to a new
 * completion, and invoke runs that fresh copy, so each call acts on the object passed at
 * construction.
 */
package onboarding2;

import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;
import coroutines.SuspendLambda2;
import results.ResultChecks;
import timestamp.TimestampBase;
import timestamp.TimestampContinuation;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PermissionSuspendLambda extends SuspendLambda2 implements Function2 {
   public final TimestampContinuation permissionFlow;

   public PermissionSuspendLambda(TimestampContinuation permissionFlow, Continuation completion) {
      super(2, completion);
      this.permissionFlow = permissionFlow;
   }

   @Override
   public final Continuation create(Object value, Continuation completion) {
      return new PermissionSuspendLambda(this.permissionFlow, completion);
   }

   @Override
   public final Object invoke(Object scope, Object completion) {
      return ((PermissionSuspendLambda)this.create(scope, (Continuation)completion)).invokeSuspend(Unit.INSTANCE);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed prior result is rethrown here, before the target is touched.
      ResultChecks.throwIfFailure(result);
      TimestampBase target = this.permissionFlow;
      // The flag is cleared first so refresh runs with active already false.
      target.active = false;
      target.refresh();
      return Unit.INSTANCE;
   }
}
