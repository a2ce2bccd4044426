package onboarding7;

import app.database.queries.ScreenComposables;
import app.ui.util.CoroutineScope;
import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;
import coroutines.SuspendLambda2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Logs the mode modal load event. create gives each run a fresh instance with the same view model.
 */
public final class TrackTpModeModalLoad extends SuspendLambda2 implements Function2 {
    public final OnboardingViewModel viewModel;

    public TrackTpModeModalLoad(OnboardingViewModel onboardingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new TrackTpModeModalLoad(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((TrackTpModeModalLoad) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failed resume result first, so the event is sent only on success.
        ScreenComposables.throwIfFailure(obj);
        OnboardingViewModel.trackEventNoParams(this.viewModel, "tp_mode_modal__scr__load");
        return Unit.INSTANCE;
    }
}
