package app.bbt;

import X.n0_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * On each run, reads the current flag from flagState and passes it to the callback.
 */
public final class BbtFlagCollector extends Cb.i_2 implements Function2 {
    public final n0_2 flagState;
    public final Function1 callback;

    public BbtFlagCollector(n0_2 flagState, Ab.a_2 completion, Function1 callback) {
        super(2, completion);
        this.callback = callback;
        this.flagState = flagState;
    }

    @Override
    public final Ab.a_2 create(Object scope, Ab.a_2 completion) {
        // Passes flagState and the callback unchanged into the new instance.
        Function1 callback = this.callback;
        return new BbtFlagCollector(this.flagState, completion, callback);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((BbtFlagCollector) create((Vb.H_2) scope, (Ab.a_2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bb.a_2 suspended = Bb.a_2.COROUTINE_SUSPENDED;
        P2.g_2.H(result);
        Boolean value = (Boolean) this.flagState.getValue();
        // Unboxing throws NullPointerException on a null flag, so the callback is never invoked
        // with null.
        value.booleanValue();
        this.callback.invoke(value);
        return Unit.a;
    }
}
