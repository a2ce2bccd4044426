package onboarding7;

import events.EventChannel;
import app.database.queries.ScreenComposables;
import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;
import coroutines.SuspendLambda2;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigateBack extends SuspendLambda2 implements Function2 {
    public final OnboardingViewModel viewModel;

    public NavigateBack(OnboardingViewModel onboardingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateBack(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateBack) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(obj);
        OnboardingViewModel onboardingViewModel = this.viewModel;
        int i = onboardingViewModel.currentScreenIndex;
        EventChannel eventChannel = onboardingViewModel.backEvents;
        // On the first screen, back sends ExitEvent and leaves the index unchanged.
        if (i == 0) {
            eventChannel.send(ExitEvent.INSTANCE);
        } else {
            int i2 = i - 1;
            // The decremented index is stored under CURRENT_SCREEN_INDEX_KEY before the field
            // changes, as in NavigateNext.
            onboardingViewModel.savedStateHandle.set(Integer.valueOf(i2), "CURRENT_SCREEN_INDEX_KEY");
            onboardingViewModel.currentScreenIndex = i2;
            eventChannel.send(BackEvent.INSTANCE);
            // Content state syncs after BackEvent is sent, so it reflects the decremented index.
            onboardingViewModel.syncContentState();
        }
        return Unit.INSTANCE;
    }
}
