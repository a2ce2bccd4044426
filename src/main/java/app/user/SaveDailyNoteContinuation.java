/*
 * Resume point for SaveDailyNoteUseCase.save. Each resume stores the result, flags label and
 * re-enters save with a null argument.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveDailyNoteContinuation extends ContinuationImpl {
    public final SaveDailyNoteUseCase owner;
    public Object result;
    public int label;

    public SaveDailyNoteContinuation(SaveDailyNoteUseCase saveDailyNoteUseCase, Continuation continuation) {
        super(continuation);
        // The caller's continuation, which ContinuationImpl resumes when save finally returns.
        owner = saveDailyNoteUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        return owner.save(null, this);
    }
}
