package app.bbt;

import base.LoadingViewModel;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import symptoms.SymptomsCategoriesViewState;

/**
 * Launches DradarioSettingsCoroutine the first time it runs. While hasPendingLoad is true, it
 * does nothing.
 */
public final class BbtInitCoroutine extends Cb.i_2 implements Function2 {
    public final SymptomsLogViewModel viewModel;

    public BbtInitCoroutine(SymptomsLogViewModel viewModel, Ab.a_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Ab.a_2 create(Object state, Ab.a_2 completion) {
        return new BbtInitCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object state, Object completion) {
        return ((BbtInitCoroutine) create((SymptomsCategoriesViewState) state, (Ab.a_2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bb.a_2 suspended = Bb.a_2.COROUTINE_SUSPENDED;
        P2.g_2.H(result);
        // Once hasPendingLoad is set, later runs return early for as long as it stays true.
        if (this.viewModel.hasPendingLoad) {
            return Unit.a;
        } else {
            LoadingViewModel.launchWithLoading$default(this.viewModel, Vb.U_2.b, null, false, new DradarioSettingsCoroutine(this.viewModel, null), 6);
            // The flag is set after the launch call, so a throw from launchWithLoading leaves it
            // false.
            this.viewModel.hasPendingLoad = true;
            return Unit.a;
        }
    }
}
