/*
 * Holds resume state for a suspended ConstantsHolder.captureScrollCandidates call: the values
 * saved across the suspension (owner, value, viewport, pass, step), plus result and label. On
 * resume it records the result, sets label's high bit and calls the static method again with null
 * middle arguments and itself.
 */
package app.scroll.capture;

import geometry.Wrapper;

import coroutine.Continuation;

import coroutines.ContinuationImpl;

/**
 * A [ContinuationImpl] holding the state of a suspended
 * [ConstantsHolder.captureScrollCandidates] call.
 */
public final class LayoutContinuation extends ContinuationImpl {

    public ConstantsHolder owner;
    public Object value;
    public Wrapper viewport;
    public int pass;
    public int step;
    public Object result;
    public int label;
    /**
     * Holder passed back as the first argument on resume; it is fixed at construction, unlike the
     * mutable owner field.
     */
    public final ConstantsHolder context;

    public LayoutContinuation(ConstantsHolder constantsHolder, Continuation continuation) {
        super(continuation);
        this.context = constantsHolder;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ConstantsHolder.captureScrollCandidates(this.context, null, null, this);
    }
}
