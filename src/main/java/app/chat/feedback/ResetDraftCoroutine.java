/*
 * A one-step suspend lambda that clears a text draft once a modal bottom sheet has closed. When it
 * runs, it sets the shared MutableState to an empty string only if the sheet state reports that it
 * is not visible; otherwise it leaves the draft alone. The body has no suspension point, so a
 * single call to invokeSuspend finishes it and returns Unit.
 */
package app.chat.feedback;

import kotlin.ResultKt;
import androidx.compose.material.ModalBottomSheetState;
import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.MutableState;

public final class ResetDraftCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ModalBottomSheetState feedbackState;
    public final MutableState draftText;

    public ResetDraftCoroutine(ModalBottomSheetState feedbackState, MutableState draftText, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);
        this.feedbackState = feedbackState;
        this.draftText = draftText;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetDraftCoroutine(feedbackState, draftText, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Launch path: create makes a fresh instance bound to the same sheet state and draft, then
        // invokeSuspend runs the body with Unit as the resume value. The scope is cast but never
        // stored.
        return ((ResetDraftCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure, so the draft is left untouched in
        // that case.
        ResultKt.throwOnFailure(result);
        // Clear the draft once the state is no longer shown
        if (!feedbackState.isVisible()) {
            draftText.setValue("");
        }
        return Unit.INSTANCE;
    }
}
