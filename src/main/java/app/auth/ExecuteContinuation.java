/*
 * Continuation for AuthInterceptor.authorize: it holds the interceptor, a node, a key, the last
 * result and a state int, and on resumption calls authorize again with itself.
 */
package app.auth;

import coroutine.Continuation;
import coroutines.ContinuationImpl;

public final class ExecuteContinuation extends ContinuationImpl {
    public AuthInterceptor currentNode;
    public String key;
    public Object result;
    public int state;
    public final AuthInterceptor repository;

    public ExecuteContinuation(AuthInterceptor authInterceptor, Continuation continuation) {
        super(continuation);
        this.repository = authInterceptor;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // ORing in Integer.MIN_VALUE sets only the sign bit and keeps the low 31 bits of state
        // unchanged.
        this.state |= Integer.MIN_VALUE;
        return AuthInterceptor.authorize(this.repository, null, this);
    }
}
