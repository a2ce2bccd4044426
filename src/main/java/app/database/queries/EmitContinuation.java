/*
 * Continuation used when a call to the collector's emit suspends; on resumption it stores the
 * result and re-enters emit, passing itself.
 */
package app.database.queries;

import app.flow2.MappingCollector;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class EmitContinuation extends ContinuationImpl {
    public final MappingCollector $emitter;
    public int label;
    public Object result;

    public EmitContinuation(MappingCollector mappingCollector, Continuation continuation) {
        super(continuation);
        this.$emitter = mappingCollector;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this object as a resumed continuation, which emit
        // can detect.
        this.label |= Integer.MIN_VALUE;
        MappingCollector mappingCollector = this.$emitter;
        return mappingCollector.emit(null, this);
    }
}
