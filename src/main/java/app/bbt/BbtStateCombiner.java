/*
 * Three-argument suspend lambda that packs a TemperatureUnit and two Booleans into a new wb.y_2. i
 * copies the arguments into a fresh instance, and invokeSuspend builds the result from those
 * fields.
 */
package app.bbt;

import app.model2.TemperatureUnit;

import kotlin.Unit;

public final class BbtStateCombiner extends Cb.i_2 implements Jb.d_2 {
    public TemperatureUnit unit;
    public boolean firstFlag;
    public boolean secondFlag;

    public BbtStateCombiner(int arity, Ab.a_2 completion) {
        super(arity, completion);
    }

    @Override
    public final Object i(Object unit, Object firstFlag, Object secondFlag, Object completion) {
        TemperatureUnit unitValue = (TemperatureUnit) unit;
        boolean firstValue = (Boolean) firstFlag;
        // Unboxing throws NullPointerException if either flag argument is null.
        boolean secondValue = (Boolean) secondFlag;
        Ab.a_2 continuation = (Ab.a_2) completion;
        // A new instance per call keeps concurrent calls from sharing the three fields.
        BbtStateCombiner combiner = new BbtStateCombiner(4, continuation);
        combiner.unit = unitValue;
        combiner.firstFlag = firstValue;
        combiner.secondFlag = secondValue;
        return combiner.invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bb.a_2 suspended = Bb.a_2.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown before the value is built.
        P2.g_2.H(result);
        return new wb.y_2(this.unit, this.firstFlag, this.secondFlag);
    }
}
