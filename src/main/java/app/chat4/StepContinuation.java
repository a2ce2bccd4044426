/*
 * Resume state for TipAnimationEffect.play, with a slot for the effect across a suspension.
 * Resuming stores the result, flags label and calls play with this object.
 */
package app.chat4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StepContinuation extends ContinuationImpl {
    public TipAnimationEffect delegate;
    public int label;
    public Object result;
    public final TipAnimationEffect owner;

    public StepContinuation(TipAnimationEffect tipAnimationEffect, Continuation continuation) {
        super(continuation);
        this.owner = tipAnimationEffect;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.play(this);
    }
}
