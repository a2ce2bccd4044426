package onboarding7;

import app.database.queries.ScreenComposables;
import app.ui.util.CoroutineScope;
import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;
import coroutines.SuspendLambda2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Logs the creating screen-load event. create binds each new run to the same view model.
 */
public final class TrackObPgCreatingLoad extends SuspendLambda2 implements Function2 {
    public final OnboardingViewModel viewModel;

    public TrackObPgCreatingLoad(OnboardingViewModel onboardingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrackObPgCreatingLoad(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrackObPgCreatingLoad) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the event, so failures log nothing.
        ScreenComposables.throwIfFailure(obj);
        OnboardingViewModel.trackEventNoParams(this.viewModel, "ob_pg_creating__scr__load");
        return Unit.INSTANCE;
    }
}
