/*
 * Suspend lambda that either writes or clears PreferenceKeys.symptomsConfigSyncDateKey through its
 * scope, depending on whether the captured LocalDate is null. It then returns Unit.
 */
package app.config;

import app.cycles.DateTimeUtils;
import app.database.queries.ScreenComposables;
import java.time.LocalDate;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class LocalDateEpochEmitLambda extends Cb.i_2 implements Function2 {
    public final LocalDate date;
    public Object scope;

    public LocalDateEpochEmitLambda(LocalDate date, Ab.a_2 completion) {
        super(2, completion);
        this.date = date;
    }

    @Override
    public final Ab.a_2 create(Object value, Ab.a_2 completion) {
        LocalDateEpochEmitLambda lambda = new LocalDateEpochEmitLambda(this.date, completion);
        lambda.scope = value;
        return lambda;
    }

    @Override
    public final Object invoke(Object scope, Object cont) {
        return ((LocalDateEpochEmitLambda) create((P1.b_2) scope, (Ab.a_2) cont))
                .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bb.a_2 state = Bb.a_2.COROUTINE_SUSPENDED;
        ScreenComposables.throwIfFailure(result);
        P1.b_2 scope = (P1.b_2) this.scope;
        // The date is read once so the null check and the conversion see the same value.
        LocalDate value = this.date;

        // A null date sends only the key to scope.d; any other date goes to scope.e with its epoch
        // milliseconds.
        if (value == null) {
            scope.d(PreferenceKeys.symptomsConfigSyncDateKey);
        } else {
            P1.e_2 key = PreferenceKeys.symptomsConfigSyncDateKey;
            // This uses DateTimeUtils.toEpochMillis for a LocalDate, not dateTimeToEpochMillis,
            // which the LocalDateTime lambdas use.
            long epochMillis = DateTimeUtils.toEpochMillis(value);
            scope.e(key, epochMillis);
        }
        return Unit.INSTANCE;
    }
}
