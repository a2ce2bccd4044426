/*
 * Saved frame for a suspending StoriesUseCase.execute call, keeping its working values in public
 * fields so they survive a suspension and are there again when execute is re-entered.
 */
package app.stories;

import java.io.Serializable;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuation extends ContinuationImpl {
    public Object context;
    public String tag;
    public Object saved;
    public Serializable flow;
    public int index;
    public String key;
    public Object request;
    public int state;
    public Object item;
    public Object payload;
    public String name;
    public Object result;
    public int retries;
    public Object accumulator;
    public final StoriesUseCase this$0;

    public SuspendContinuation(StoriesUseCase storiesUseCase, Continuation completion) {
        super(completion);
        this.this$0 = storiesUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR with Integer.MIN_VALUE sets only the top bit, so the lower bits of state stay
        // unchanged when execute reads them.
        this.state |= Integer.MIN_VALUE;
        // Re-enters execute with null as its first argument and this same object, whose result
        // field now holds the value it resumed with.
        return this.this$0.execute(null, this);
    }
}
