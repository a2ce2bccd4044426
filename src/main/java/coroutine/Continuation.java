/*
 * Minimal continuation contract: a CoroutineContext plus a resumeWith callback.
 */
package coroutine;

import kotlin.coroutines.CoroutineContext;

public interface Continuation {

    public abstract CoroutineContext getContext();

    public abstract void resumeWith(Object result);
}
