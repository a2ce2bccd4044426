/*
 * Suspend block that asks the view model to launch a loading task tracking a screen load for the
 * stored key. create rebuilds the block with the same key and view model for a new continuation,
 * and invoke runs that new copy. invokeSuspend returns Unit right after handing the work to
 * launchWithLoading, without suspending.
 */
package app.calendar6;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.coroutines.EmptyCoroutineContext;

public final class LaunchWithKeyAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeCalendarViewModel repository;
    public final String key;

    public LaunchWithKeyAction(String str, Continuation continuation, HomeCalendarViewModel homeCalendarViewModel) {
        super(2, continuation);
        this.repository = homeCalendarViewModel;
        this.key = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        HomeCalendarViewModel homeCalendarViewModel = this.repository;
        return new LaunchWithKeyAction(this.key, continuation, homeCalendarViewModel);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LaunchWithKeyAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        HomeCalendarViewModel homeCalendarViewModel = this.repository;
        String key = this.key;
        // Passes an empty coroutine context, false, a no-op lambda, and a task that builds a new
        // ScreenLoadTracker for the key on each run and returns the result of its track call.
        homeCalendarViewModel.launchWithLoading(EmptyCoroutineContext.INSTANCE, false, () -> Unit.INSTANCE,
                (Function2) (scope, continuation) -> new ScreenLoadTracker(key, homeCalendarViewModel).track((Continuation) continuation));
        return Unit.INSTANCE;
    }
}
