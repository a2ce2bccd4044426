package app.insights;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import coroutine.Continuation;
import app.ui.util.CoroutineScope;
import coroutines.SuspendLambda2;
import coroutine.core.CoroutineSingletons;
import app.database.queries.ScreenComposables;

/**
 * Coroutine body that records the library screen load event once per run and never suspends.
 */
public final class LibraryLoadAction extends SuspendLambda2 implements Function2 {
    public final InsightsViewModel viewModel;

    public LibraryLoadAction(InsightsViewModel insightsViewModel, Continuation continuation) {
        super(2, continuation);
        viewModel = insightsViewModel;
    }

    @Override // coroutines.BaseContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Each start gets a fresh instance bound to the same view model.
        return new LibraryLoadAction(viewModel, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((LibraryLoadAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.a);
    }

    @Override // coroutines.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before tracking, so a failed run sends no event.
        ScreenComposables.throwIfFailure(obj);
        viewModel.trackEvent("library__scr__load", kotlin.collections.X_2.d());
        return Unit.a;
    }
}
