/*
 * Resume state for DayItem.updateValue. On resumption it stores the result, sets the sign bit of
 * label and calls updateValue again with null arguments and itself, so execution continues from
 * the point label records.
 */
package session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class ConfigLoadContinuation extends ContinuationImpl {
    public int label;
    public Object result;
    public final /* synthetic */ DayItem this$0;

    public ConfigLoadContinuation(DayItem dayItem, Continuation continuation) {
        super(continuation);
        this.this$0 = dayItem;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.updateValue(null, null, this);
    }
}
