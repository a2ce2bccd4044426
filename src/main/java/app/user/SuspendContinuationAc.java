/*
 * Keeps the state of HighlightsPreviewSync.computeNext between suspensions: the label, the last
 * result and a stored reference to the sync object. invokeSuspend re-enters computeNext.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SuspendContinuationAc extends ContinuationImpl {
    public final HighlightsPreviewSync owner;
    public HighlightsPreviewSync store;
    public Object result;
    public int label;

    public SuspendContinuationAc(HighlightsPreviewSync p, Continuation c) {
        super(c);
        this.owner = p;
    }

    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The flagged label lets computeNext recognise this object as an existing frame and resume
        // at its saved step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.computeNext(this);
    }
}
