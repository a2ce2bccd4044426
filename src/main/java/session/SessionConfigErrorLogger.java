/*
 * Coroutine body that writes a remote config fetch failure to the Android error log under the tag
 * SessionConfigFetcher. The message arrives as the first argument, create stores it in L$0, and
 * the body appends it to a fixed prefix when it runs.
 */
package session;

import android.util.Log;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public final class SessionConfigErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {
    public /* synthetic */ Object L$0;

    public SessionConfigErrorLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        SessionConfigErrorLogger sessionConfigErrorLogger = new SessionConfigErrorLogger(2, continuation);
        sessionConfigErrorLogger.L$0 = obj;
        return sessionConfigErrorLogger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a String or the cast throws. A null message is logged as the
        // text null.
        return ((SessionConfigErrorLogger) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.L$0));
        return Unit.INSTANCE;
    }
}
