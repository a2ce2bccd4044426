/*
 * Suspend block that, when the flag's current value is true, has the symptoms view model launch a
 * loading task built from TrackPopupShown; when the flag is false it does nothing. create copies
 * the view model and flag into a new block for the new continuation, invoke runs it, and
 * invokeSuspend finishes in one pass without suspending.
 */
package app.calendar6;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import X.n0_2;
import app.database.queries.ScreenComposables;
import app.mainscreen.SymptomsViewModel;
import app.mainscreen.TrackPopupShown;
import viewmodel.LoadingViewModel;

public final class ViewModelFlagAction extends SuspendLambda implements Function2 {
    public final SymptomsViewModel viewModel;
    public final n0_2 enabledFlag;

    public ViewModelFlagAction(SymptomsViewModel symptomsViewModel, n0_2 enabledFlag, Continuation continuation) {
        super(2, continuation);
        this.viewModel = symptomsViewModel;
        this.enabledFlag = enabledFlag;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ViewModelFlagAction(this.viewModel, this.enabledFlag, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ViewModelFlagAction) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here, before the flag is read.
        ScreenComposables.throwIfFailure(result);
        float spacingDp = CycleScreenKt.spacingDp;
        // The flag is read once per run, so a later change has no effect until the block runs
        // again. A null value fails on unboxing.
        if ((Boolean) this.enabledFlag.getValue()) {
            SymptomsViewModel symptomsViewModel = this.viewModel;
            LoadingViewModel.launchWithLoading$default(symptomsViewModel, Vb.U_2.b, null, false, new TrackPopupShown(symptomsViewModel, null), 6);
        }
        return Unit.INSTANCE;
    }
}
