/*
 * Coroutine body whose create ignores its first argument, and whose invoke builds a fresh instance
 * and runs it at once.
 */
package app.course;

import C0.z_2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Suspend block that does nothing once it runs.
public final class CourseSuspendFunction extends SuspendLambda implements Function2 {

    public CourseSuspendFunction(int p, Continuation continuation) {
        super(p, continuation);
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // Passes arity 2 whatever arity this instance was built with, so every copy takes two
        // arguments.
        return new CourseSuspendFunction(2, completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // The first argument must be a z_2, or the cast throws ClassCastException before any work
        // is done.
        return ((CourseSuspendFunction) create((z_2) p1, (Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        CoroutineSingletons coroutine_suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Only a failed resume result has an effect here: it is rethrown, and otherwise Unit is
        // returned.
        ResultKt.throwOnFailure($result);
        return Unit.INSTANCE;
    }
}
