/*
 * Resume point for SaveDailyLogUseCase.saveLog. Each resume records the result, flags label and
 * calls saveLog with null and this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveDailyLogContinuation extends ContinuationImpl {
    public final SaveDailyLogUseCase owner;
    public Object result;
    public int label;

    public SaveDailyLogContinuation(SaveDailyLogUseCase saveDailyLogUseCase, Continuation continuation) {
        super(continuation);
        owner = saveDailyLogUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // The original argument is not resent. saveLog sees null on every re-entry.
        return owner.saveLog(null, this);
    }
}
