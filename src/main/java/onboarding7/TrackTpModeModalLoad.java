/*
 * Coroutine body that, when run, passes the event name tp_mode_modal__scr__load to the view
 * model's trackEventNoParams and then finishes without suspending.
 */
package onboarding7;

import kotlin.ResultKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class TrackTpModeModalLoad extends SuspendLambda implements Function2<Object, Object, Object> {
    public final OnboardingViewModel viewModel;

    public TrackTpModeModalLoad(OnboardingViewModel onboardingViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = onboardingViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Makes a new instance bound to the given continuation and the same view model, so each
        // launch has its own coroutine state.
        return new TrackTpModeModalLoad(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Casts the scope argument, creates a fresh instance, and runs it right away with Unit as
        // input.
        return ((TrackTpModeModalLoad) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Stops with the failure, if the incoming value holds one, so no event is tracked then.
        ResultKt.throwOnFailure(obj);
        this.viewModel.trackEventNoParams("tp_mode_modal__scr__load");
        return Unit.INSTANCE;
    }
}
