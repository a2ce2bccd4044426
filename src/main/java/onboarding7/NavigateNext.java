package onboarding7;

import app.database.queries.ScreenComposables;
import app.ui.util.DispatcherHolder;
import base.LoadingViewModel;
import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;
import coroutines.SuspendLambda2;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import onboarding.OnboardingStep;

public final class NavigateNext extends SuspendLambda2 implements Function2 {
    public final OnboardingViewModel viewModel;

    public NavigateNext(OnboardingViewModel onboardingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new NavigateNext(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((NavigateNext) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(obj);
        OnboardingViewModel onboardingViewModel = this.viewModel;
        int i = onboardingViewModel.currentScreenIndex;
        OnboardingStep[] onboardingStepArr = onboardingViewModel.screens;
        // Example with 5 screens: the last index is 4, index 3 advances to 4, and index 4 launches
        // completion in the background instead of advancing.
        if (i == ArraysKt.getLastIndex(onboardingStepArr)) {
            LoadingViewModel.launch(onboardingViewModel, DispatcherHolder.background, null, true, new ScreenEffectCollector(onboardingViewModel, null), 2);
        } else {
            int i2 = onboardingViewModel.currentScreenIndex;
            int i3 = i2 + 1;
            // The new index is stored under CURRENT_SCREEN_INDEX_KEY before the field changes.
            onboardingViewModel.savedStateHandle.set(Integer.valueOf(i3), "CURRENT_SCREEN_INDEX_KEY");
            onboardingViewModel.currentScreenIndex = i3;
            // screens must be nonempty. With an empty array the last index is -1, so index 0 would
            // advance to 1 and fail here.
            onboardingViewModel.backEvents.send(new NavigateToDirection(onboardingStepArr[onboardingViewModel.currentScreenIndex].getDirection()));
            // Content state syncs only after the navigation event is sent for the new index.
            onboardingViewModel.syncContentState();
        }
        return Unit.INSTANCE;
    }
}
