package onboarding7;

import app.database.queries.ScreenComposables;
import app.ui.util.CoroutineScope;
import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;
import coroutines.SuspendLambda2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Logs the method screen-load event. Each run gets a new instance from create that keeps the same
 * view model.
 */
public final class TrackObPgMethodLoad extends SuspendLambda2 implements Function2 {
    public final OnboardingViewModel viewModel;

    public TrackObPgMethodLoad(OnboardingViewModel onboardingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrackObPgMethodLoad(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrackObPgMethodLoad) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result first, so the event is sent only on success.
        ScreenComposables.throwIfFailure(obj);
        OnboardingViewModel.trackEventNoParams(this.viewModel, "ob_pg_method__scr__load");
        return Unit.INSTANCE;
    }
}
