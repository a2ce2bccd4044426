/*
 * Resume state for TipAnimationEffect.fetch, with L$0 and L$1 keeping locals across a suspension.
 * Resuming stores the result, sets the sign bit of label to mark a resume and calls fetch again
 * with this object.
 */
package session;

import config.ConfigProvider;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FetchContinuation extends ContinuationImpl {
    public Object L$0;
    public ConfigProvider L$1;
    public int label;
    public Object result;
    public final /* synthetic */ TipAnimationEffect this$0;

    public FetchContinuation(TipAnimationEffect tipAnimationEffect, Continuation continuation) {
        super(continuation);
        this.this$0 = tipAnimationEffect;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.fetch(this);
    }
}
