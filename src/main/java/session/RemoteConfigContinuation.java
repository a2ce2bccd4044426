/*
 * Resume state for ComposerUpdaterHelper.refresh, keeping a helper reference in L$0. Resuming
 * saves the result, sets the sign bit of label so refresh recognises a resume, and calls refresh
 * with this object.
 */
package session;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public final class RemoteConfigContinuation extends ContinuationImpl {
    public ComposerUpdaterHelper L$0;
    public int label;
    public Object result;
    public final /* synthetic */ ComposerUpdaterHelper this$0;

    public RemoteConfigContinuation(ComposerUpdaterHelper composerUpdaterHelper, Continuation continuation) {
        super(continuation);
        this.this$0 = composerUpdaterHelper;
    }

    @Override // coroutines.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.refresh(this);
    }
}
