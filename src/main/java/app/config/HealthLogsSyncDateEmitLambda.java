/*
 * Suspend lambda that turns the LocalDateTime captured at construction into epoch milliseconds
 * through DateTimeUtils. It passes that value, keyed by PreferenceKeys.healthLogsSyncDateKey, to
 * its scope's e method and completes with Unit.
 */
package app.config;

import app.cycles.DateTimeUtils;
import app.database.queries.ScreenComposables;
import java.time.LocalDateTime;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class HealthLogsSyncDateEmitLambda extends Cb.i_2 implements Function2 {
    public final LocalDateTime time;
    public Object scope;

    public HealthLogsSyncDateEmitLambda(LocalDateTime time, Ab.a_2 completion) {
        super(2, completion);
        this.time = time;
    }

    @Override
    public final Ab.a_2 create(Object value, Ab.a_2 completion) {
        // create copies the time into a new instance whose scope field is set to the given value,
        // so each run gets its own scope binding.
        HealthLogsSyncDateEmitLambda lambda = new HealthLogsSyncDateEmitLambda(this.time, completion);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        return ((HealthLogsSyncDateEmitLambda) create((P1.b_2) scope, (Ab.a_2) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bb.a_2 state = Bb.a_2.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(result);
        P1.b_2 scope = (P1.b_2) this.scope;

        P1.e_2 key = PreferenceKeys.healthLogsSyncDateKey;

        // A null time is passed to the converter without a check.
        long epochMillis = DateTimeUtils.dateTimeToEpochMillis(this.time);
        scope.e(key, epochMillis);
        return Unit.INSTANCE;
    }
}
