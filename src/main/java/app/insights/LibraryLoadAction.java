/*
 * Suspend lambda with two arguments that sends the "library__scr__load" tracking event with no
 * properties through the view model. It finishes with Unit and never suspends.
 */
package app.insights;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function2;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class LibraryLoadAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final InsightsViewModel viewModel;

    public LibraryLoadAction(InsightsViewModel insightsViewModel, Continuation continuation) {
        super(2, continuation);
        viewModel = insightsViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each coroutine start gets a fresh instance that shares the same view model.
        return new LibraryLoadAction(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Ignores the scope beyond the cast and runs the body at once with Unit as the resumed
        // value.
        return ((LibraryLoadAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If a failure result was passed in, it is thrown here before the event is tracked.
        ResultKt.throwOnFailure(obj);
        viewModel.trackEvent("library__scr__load", MapsKt.emptyMap());
        return Unit.INSTANCE;
    }
}
