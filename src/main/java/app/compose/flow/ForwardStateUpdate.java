package app.compose.flow;

import coroutines.SuspendLambda2;

import app.pills.PillType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Coroutine step that copies each emitted PillType into the view model's uiState.
 */
public final class ForwardStateUpdate extends SuspendLambda2 implements Function2 {
    public Object flowValue;
    public final FlowViewModel viewModel;

    public ForwardStateUpdate(FlowViewModel flowViewModel, Ab.a_2 continuation) {
        super(2, continuation);
        this.viewModel = flowViewModel;
    }

    @Override
    public final Ab.a_2 create(Object value, Ab.a_2 continuation) {
        ForwardStateUpdate forwardStateUpdate = new ForwardStateUpdate(this.viewModel, continuation);
        // Keeps the emitted value so that invokeSuspend can publish it.
        forwardStateUpdate.flowValue = value;
        return forwardStateUpdate;
    }

    @Override
    public final Object invoke(Object pillType, Object continuation) {
        // Each emission builds a fresh instance, so flowValue is never shared between runs.
        return ((ForwardStateUpdate) create((PillType) pillType, (Ab.a_2) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Bb.a_2 suspended = Bb.a_2.COROUTINE_SUSPENDED;
        P2.g_2.H(obj);
        // Writes the emitted PillType into uiState, which uiStateView exposes read-only.
        this.viewModel.uiState.setValue((PillType) this.flowValue);
        return Unit.a;
    }
}
