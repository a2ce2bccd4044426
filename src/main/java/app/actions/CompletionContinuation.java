/*
 * Coroutine body that refreshes the owning chat fragment once and finishes with Unit. create
 * builds a new instance bound to the same fragment. invoke builds such an instance from the given
 * scope and continuation and runs its invokeSuspend straight away, so each start of this lambda
 * leads to one refresh call.
 */
package app.actions;

import app.database.queries.ScreenComposables;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class CompletionContinuation extends SuspendLambda implements Function2 {
    public final BaseChatFragment owner;

    public CompletionContinuation(BaseChatFragment baseChatFragment, Continuation continuation) {
        // Arity 2 matches Function2: the coroutine scope and the continuation.
        super(2, continuation);
        this.owner = baseChatFragment;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new CompletionContinuation(this.owner, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        return ((CompletionContinuation) create((CoroutineScope) obj, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // The start value goes through throwIfFailure before refresh, so anything that check
        // throws stops the refresh from running.
        ScreenComposables.throwIfFailure(obj);
        this.owner.refresh();
        return Unit.INSTANCE;
    }
}
