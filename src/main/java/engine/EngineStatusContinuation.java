/*
 * Resume state for the suspending executeWithDispatcher call. L$0 and L$1 keep the engine and the
 * request across a suspension.
 */
package engine;

import app.util2.UiHelpersKt;

import app.pipeline.EngineRequest;

import coroutine.Continuation;

import coroutines.ContinuationImpl;

public final class EngineStatusContinuation extends ContinuationImpl {
    public Engine L$0;
    public EngineRequest L$1;
    public int label;
    public Object result;

    public EngineStatusContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this as a resume, so the callee reuses this object rather
        // than wrapping a new one.
        this.label |= Integer.MIN_VALUE;
        return UiHelpersKt.executeWithDispatcher(null, null, this);
    }
}
