/*
 * Continuation for DradarioSyncRepository.syncContraceptions keeping a repository reference and
 * one saved value. On resume it stores the delivered value, sets the top bit of label and calls
 * syncContraceptions with itself.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// SaveContinuation
public final class SaveContinuation extends ContinuationImpl {
    public int label;
    public DradarioSyncRepository savedSync;
    public Object result;
    /**
     * Typed Object, so any local value can be held here while the call is suspended.
     */
    public Object savedFirst;
    public final DradarioSyncRepository owner;
    public SaveContinuation(DradarioSyncRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.syncContraceptions(this);
    }
}
