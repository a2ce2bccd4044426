/*
 * Suspend lambda that hands PreferenceKeys.wasMenstruationTriggerUsedKey and the boolean captured
 * at construction to its scope's e method. It then completes with Unit without suspending.
 */
package app.config;

import app.database.queries.ScreenComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BooleanEmitLambda extends Cb.i_2 implements Function2 {
    public final boolean flag;
    public Object scope;

    public BooleanEmitLambda(boolean flag, Ab.a_2 completion) {
        // Arity 2 matches the two parameters of Function2: the scope and the continuation.
        super(2, completion);
        this.flag = flag;
    }

    @Override
    public final Ab.a_2 create(Object value, Ab.a_2 completion) {
        // Each call makes a fresh copy that keeps the flag but binds only this run's scope.
        BooleanEmitLambda lambda = new BooleanEmitLambda(this.flag, completion);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        // A scope that is not a P1.b_2 throws ClassCastException here, before the body runs.
        return ((BooleanEmitLambda) create((P1.b_2) scope, (Ab.a_2) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bb.a_2 state = Bb.a_2.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(result);
        P1.b_2 scope = (P1.b_2) this.scope;

        P1.e_2 key = PreferenceKeys.wasMenstruationTriggerUsedKey;

        scope.e(key, this.flag);
        return Unit.INSTANCE;
    }
}
