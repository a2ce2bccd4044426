/*
 * Resume point for SaveTemperatureLogUseCase.saveTemperatureLog. It carries only result and label,
 * and each resume re-enters that method with null and this object.
 */
package app.user;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SaveTemperatureLogContinuation extends ContinuationImpl {
    public final SaveTemperatureLogUseCase owner;
    public Object result;
    public int label;

    public SaveTemperatureLogContinuation(SaveTemperatureLogUseCase saveTemperatureLogUseCase, Continuation continuation) {
        super(continuation);
        owner = saveTemperatureLogUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // COROUTINE_SUSPENDED returned here passes back up unchanged.
        return owner.saveTemperatureLog(null, this);
    }
}
