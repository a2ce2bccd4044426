package app.bbt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Each run posts one event to the view model and does nothing else.
 */
public final class BbtRefreshCoroutine extends Cb.i_2 implements Function2 {
    public final SymptomsLogViewModel viewModel;

    public BbtRefreshCoroutine(SymptomsLogViewModel viewModel, Ab.a_2 completion) {
        super(2, completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Ab.a_2 create(Object scope, Ab.a_2 completion) {
        return new BbtRefreshCoroutine(this.viewModel, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BbtRefreshCoroutine) create((Vb.H_2) scope, (Ab.a_2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bb.a_2 suspended = Bb.a_2.COROUTINE_SUSPENDED;
        P2.g_2.H(result);
        // BbtEvent instances differ only by identity, so this must be the third constant itself
        // and not a new BbtEvent.
        this.viewModel.onAction(BbtEvent.third);
        return Unit.a;
    }
}
