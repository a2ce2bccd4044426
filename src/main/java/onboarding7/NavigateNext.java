/*
 * Coroutine body that moves onboarding forward one screen. On the last screen it launches a
 * ScreenEffectCollector for the view model instead of moving. Otherwise it raises the index, saves
 * it, emits a NavigateToDirection for the new screen and syncs the content state, without
 * suspending.
 */
package onboarding7;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;
import onboarding.OnboardingStep;

public final class NavigateNext extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingViewModel viewModel;

    public NavigateNext(OnboardingViewModel onboardingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance tied to the given continuation, keeping the same view model.
        return new NavigateNext(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the Unit argument, creates a new instance, and runs it at once.
        return ((NavigateNext) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        OnboardingViewModel onboardingViewModel = this.viewModel;
        int i = onboardingViewModel.currentScreenIndex;
        OnboardingStep[] onboardingStepArr = onboardingViewModel.screens;
        // With four screens, getLastIndex gives 3, so only index 3 takes this branch.
        if (i == ArraysKt.getLastIndex(onboardingStepArr)) {
            new ScreenEffectCollector(onboardingViewModel).launch();
        } else {
            int i2 = onboardingViewModel.currentScreenIndex;
            // From index 1, for example, the new index is 2. It is saved in savedStateHandle and
            // in the field before the event is built.
            int i3 = i2 + 1;
            onboardingViewModel.savedStateHandle.set("CURRENT_SCREEN_INDEX_KEY", Integer.valueOf(i3));
            onboardingViewModel.currentScreenIndex = i3;
            // Reads currentScreenIndex after the update, so the direction comes from the newly
            // current screen, screens[2] in the example.
            onboardingViewModel.backEvents.tryEmit(new NavigateToDirection(onboardingStepArr[onboardingViewModel.currentScreenIndex].getDirection()));
            onboardingViewModel.syncContentState();
        }
        return Unit.INSTANCE;
    }
}
