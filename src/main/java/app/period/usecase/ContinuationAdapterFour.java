/*
 * Holds the locals of PregnancySyncScheduler.execute while it is suspended. The resume records the
 * delivered value in result, sets bit 31 of label and re-enters execute with a null argument and
 * this object.
 */
package app.period.usecase;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Saved state for PregnancySyncScheduler.execute; useCase is stored apart from the final owner.
 */
public final class ContinuationAdapterFour extends ContinuationImpl {
    public Object result;

    public int label;

    public PregnancySyncScheduler useCase;

    public final PregnancySyncScheduler owner;

    public ContinuationAdapterFour(PregnancySyncScheduler pregnancySyncScheduler, Continuation continuation) {
        super(continuation);
        this.owner = pregnancySyncScheduler;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The low bits keep the step.
        this.label |= Integer.MIN_VALUE;
        return this.owner.execute(null, this);
    }
}
