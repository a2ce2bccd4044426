/*
 * Suspend step run for each command value: it stores the value and writes it into the owning view
 * model's uiState, returning Unit without ever suspending.
 */
package app.compose.flow;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.ResultKt;

import app.pills.PillType;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ForwardStateUpdate extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object flowValue;
    public final FlowViewModel viewModel;

    public ForwardStateUpdate(FlowViewModel flowViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = flowViewModel;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        ForwardStateUpdate forwardStateUpdate = new ForwardStateUpdate(this.viewModel, continuation);
        forwardStateUpdate.flowValue = value;
        return forwardStateUpdate;
    }

    @Override
    public final Object invoke(Object pillType, Object continuation) {
        // The cast rejects any value that is not a PillType with a ClassCastException before state
        // is touched.
        return ((ForwardStateUpdate) create((PillType) pillType, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume value is rethrown here; otherwise the value stored by create becomes the
        // new state.
        ResultKt.throwOnFailure(obj);
        this.viewModel.uiState.setValue((PillType) this.flowValue);
        return Unit.INSTANCE;
    }
}
