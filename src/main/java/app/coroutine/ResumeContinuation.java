/*
 * Holds the state of a suspended CoroutineOwner.processEntries call between suspension and resume.
 * The public fields keep its working values across the pause, and invokeSuspend stores the resume
 * result, marks label and passes this same object back to processEntries so the call can carry on.
 */
package app.coroutine;

import app.config.ConfigProvider;

import java.util.Iterator;
import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ResumeContinuation extends ContinuationImpl {
    public Map attributes;
    public Map headers;
    public Object pending;
    public final CoroutineOwner owner;
    public FrameState frame;
    public Iterator iterator;
    public ConfigProvider listener;
    public int label;
    public Object value;

    public ResumeContinuation(CoroutineOwner owner, Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Stored first, so processEntries can read the resume result from this object.
        this.value = obj;
        // Flags the continuation as resumed before re-entering the suspending function
        this.label |= Integer.MIN_VALUE;
        return this.owner.processEntries(this);
    }
}
