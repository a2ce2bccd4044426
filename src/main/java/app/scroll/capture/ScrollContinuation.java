package app.scroll.capture;

import coroutine.Continuation;

import coroutines.ContinuationImpl;

/**
 * A [ContinuationImpl] holding the state of a suspended [Scroller.scrollBy] call.
 */
public final class ScrollContinuation extends ContinuationImpl {

    // Internal state tracking for the suspension machine.
    public int label;

    // Result of the last suspension point.
    public Object result;

    /** The receiver of the original scrollBy call. */
    public final Scroller owner;

    // Spilled local of the suspended call.
    public Scroller scroller;

    /**
     * @param scroller The receiver of the scrollBy call.
     * @param continuation The completion handler for the coroutine machinery.
     */
    public ScrollContinuation(Scroller scroller, Continuation continuation) {
        super(continuation);
        this.owner = scroller;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label, marking a resume of the earlier scrollBy call.
        this.label |= Integer.MIN_VALUE;
        // Re-enters scrollBy on owner with a 0f delta, passing this continuation.
        return this.owner.scrollBy(0f, this);
    }
}
