/*
 * Coroutine body that moves onboarding back one screen. On the first screen it emits ExitEvent
 * instead of changing the index. Otherwise it lowers the index, saves it, emits BackEvent and
 * syncs the content state, all without suspending.
 */
package onboarding7;

import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NavigateBack extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingViewModel viewModel;

    public NavigateBack(OnboardingViewModel onboardingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance tied to the given continuation, keeping the same view model.
        return new NavigateBack(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the Unit argument, creates a new instance, and runs it at once.
        return ((NavigateBack) create((Unit) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        OnboardingViewModel onboardingViewModel = this.viewModel;
        int i = onboardingViewModel.currentScreenIndex;
        MutableSharedFlow<Object> eventChannel = onboardingViewModel.backEvents;
        // Index 0 is the first screen, so there is nowhere to go back to and the index stays at 0.
        if (i == 0) {
            eventChannel.tryEmit(ExitEvent.INSTANCE);
        } else {
            // With the index at 3, for example, the new index is 2. It is written to
            // savedStateHandle and to the field before BackEvent is emitted, so both hold 2 before
            // syncContentState runs.
            int i2 = i - 1;
            onboardingViewModel.savedStateHandle.set("CURRENT_SCREEN_INDEX_KEY", Integer.valueOf(i2));
            onboardingViewModel.currentScreenIndex = i2;
            // tryEmit sends the event without suspending.
            eventChannel.tryEmit(BackEvent.INSTANCE);
            onboardingViewModel.syncContentState();
        }
        return Unit.INSTANCE;
    }
}
