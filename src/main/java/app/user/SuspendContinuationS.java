/*
 * Keeps the state of GetCycleChartUseCase.buildChart across suspensions. Three lists, a float
 * progress value, a map, a state object and a value are kept between steps, so chart building
 * resumes with its partial data intact.
 */
package app.user;

import java.util.List;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationS extends ContinuationImpl {
    public Object value;
    public Object state;
    public List list;
    public List list2;
    public List list3;
    public float progress;
    public Object result;
    public int label;
    public final GetCycleChartUseCase owner;
    public kotlin.collections.M_2 map;

    public SuspendContinuationS(GetCycleChartUseCase p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit tells buildChart to restore these partial results and continue at
        // label.
        this.label |= Integer.MIN_VALUE;
        return this.owner.buildChart(null, this);
    }
}
