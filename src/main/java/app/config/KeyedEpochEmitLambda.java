/*
 * Suspend lambda that takes both the key and the LocalDateTime from its constructor. It converts
 * the time to epoch milliseconds with DateTimeUtils, hands the pair to its scope's e method and
 * ends with Unit.
 */
package app.config;

import app.cycles.DateTimeUtils;
import app.database.queries.ScreenComposables;
import java.time.LocalDateTime;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class KeyedEpochEmitLambda extends Cb.i_2 implements Function2 {
    public final P1.e_2 key;
    public final LocalDateTime time;
    public Object scope;

    public KeyedEpochEmitLambda(P1.e_2 key, LocalDateTime time, Ab.a_2 completion) {
        super(2, completion);
        this.key = key;
        this.time = time;
    }

    @Override
    public final Ab.a_2 create(Object value, Ab.a_2 completion) {
        // Both key and time carry over to the copy, so the key chosen by the caller is kept.
        KeyedEpochEmitLambda lambda = new KeyedEpochEmitLambda(this.key, this.time, completion);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        return ((KeyedEpochEmitLambda) create((P1.b_2) scope, (Ab.a_2) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bb.a_2 state = Bb.a_2.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(result);
        P1.b_2 scope = (P1.b_2) this.scope;

        // Neither key nor time is checked for null before use.
        long epochMillis = DateTimeUtils.dateTimeToEpochMillis(this.time);
        scope.e(this.key, epochMillis);
        return Unit.INSTANCE;
    }
}
