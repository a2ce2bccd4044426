package app.user;

import java.time.LocalDate;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Suspended state of DradarioUseCase.invoke; date carries its LocalDate across a suspension.
 */
public final class DradarioContinuation extends ContinuationImpl {
    public final DradarioUseCase owner;
    public Object result;
    public LocalDate date;
    public int label;

    public DradarioContinuation(DradarioUseCase dradarioUseCase, Continuation continuation) {
        super(continuation);
        owner = dradarioUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // null replaces the original argument, so the saved date must be used after resuming.
        return owner.invoke(null, this);
    }
}
