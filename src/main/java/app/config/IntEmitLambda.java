/*
 * Suspend lambda that hands PreferenceKeys.symptomsUpdatesCountKey and the int captured at
 * construction to its scope's e method. It finishes with Unit without suspending.
 */
package app.config;

import app.database.queries.ScreenComposables;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class IntEmitLambda extends Cb.i_2 implements Function2 {
    public final int value;
    public Object scope;

    public IntEmitLambda(int value, Ab.a_2 completion) {
        super(2, completion);
        this.value = value;
    }

    @Override
    public final Ab.a_2 create(Object value, Ab.a_2 completion) {
        // Here value is the scope argument and this.value is the captured int, so the copy keeps
        // the int and binds the scope.
        IntEmitLambda lambda = new IntEmitLambda(this.value, completion);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        return ((IntEmitLambda) create((P1.b_2) scope, (Ab.a_2) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bb.a_2 state = Bb.a_2.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(result);
        P1.b_2 scope = (P1.b_2) this.scope;

        P1.e_2 key = PreferenceKeys.symptomsUpdatesCountKey;

        // The int is passed as given, with no check for zero or negative values.
        scope.e(key, this.value);
        return Unit.INSTANCE;
    }
}
