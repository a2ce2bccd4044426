/*
 * Saved state for a suspended ContextRepository.load call. load is re-entered with a null first
 * argument, so dateTime and repository carry its locals across the pause, and result receives the
 * resumed value.
 */
package app.notifications;

import java.time.LocalDateTime;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationAdapterEleven extends ContinuationImpl {
    public Object result;

    public int label;

    public LocalDateTime dateTime;

    public ContextRepository repository;

    public final ContextRepository owner;

    public ContinuationAdapterEleven(ContextRepository contextRepository, Continuation continuation) {
        super(continuation);
        this.owner = contextRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
