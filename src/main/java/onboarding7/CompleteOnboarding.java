/*
 * Coroutine body that finishes onboarding for a ProfileViewModel by clearing its loading flag and
 * then refreshing it. It does not suspend: invokeSuspend runs straight through and returns Unit.
 */
package onboarding7;

import app.database.queries.ScreenComposables;
import app.ui.util.CoroutineScope;
import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;
import coroutines.SuspendLambda2;
import viewmodel.BaseViewModel;
import viewmodel.ProfileViewModel;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class CompleteOnboarding extends SuspendLambda2 implements Function2 {
    public final ProfileViewModel viewModel;

    public CompleteOnboarding(ProfileViewModel profileViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = profileViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Builds a fresh instance bound to the given continuation, reusing the same view model, so
        // each launch runs with its own state.
        return new CompleteOnboarding(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the scope argument, creates a new instance, and runs it at once with Unit as its
        // input.
        return ((CompleteOnboarding) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops here with the failure, if the incoming value carries one, before the view model is
        // touched.
        ScreenComposables.throwIfFailure(obj);
        BaseViewModel baseViewModel = this.viewModel;
        // Cleared before refresh, so refresh already runs with isLoading set to false.
        baseViewModel.isLoading = false;
        baseViewModel.refresh();
        return Unit.INSTANCE;
    }
}
