/*
 * Keeps one saved key while ChatRepository.getChat is suspended. invokeSuspend stores the resumed
 * value in result, sets the top bit of label, and re-enters getChat with 0, null and this
 * continuation.
 */
package app.cycle4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// ItemIndexContinuation
public final class ItemIndexContinuation extends ContinuationImpl {
    /**
     * Typed Object, so any key value can be held across the suspension without a cast here.
     */
    public Object savedKey;
    public int label;
    public Object result;
    public final ChatRepository owner;

    public ItemIndexContinuation(ChatRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.getChat(0, null, this);
    }
}
