/*
 * Suspend lambda that passes PreferenceKeys.firstLaunchKey alone to its scope's d method and
 * finishes with Unit. It captures no value.
 */
package app.config;

import app.database.queries.ScreenComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class NullEmitLambda extends Cb.i_2 implements Function2 {
    public Object scope;

    /**
     * The arity comes from the caller here, but create always passes 2, so every copy is a
     * two-argument lambda whatever the first instance used.
     */
    public NullEmitLambda(int worker, Ab.a_2 completion) {
        super(worker, completion);
    }

    @Override
    public final Ab.a_2 create(Object value, Ab.a_2 completion) {
        NullEmitLambda lambda = new NullEmitLambda(2, completion);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        return ((NullEmitLambda) create((P1.b_2) scope, (Ab.a_2) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bb.a_2 state = Bb.a_2.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(result);
        P1.b_2 scope = (P1.b_2) this.scope;

        P1.e_2 key = PreferenceKeys.firstLaunchKey;

        scope.d(key);
        return Unit.INSTANCE;
    }
}
