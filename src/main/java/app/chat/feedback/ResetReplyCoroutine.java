/*
 * A one-step suspend lambda that resets a reply draft to an empty string when the modal bottom
 * sheet it belongs to is no longer visible. The sheet state and the MutableState are captured at
 * construction and copied into each instance that create makes. A visible sheet leaves the draft
 * unchanged, and the body finishes in one invokeSuspend call with Unit.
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

public final class ResetReplyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ModalBottomSheetState feedbackState;
    public final MutableState draftText;

    /**
     * Arity 2 fits the scope and continuation arguments that invoke takes.
     */
    public ResetReplyCoroutine(ModalBottomSheetState feedbackState, MutableState draftText, Continuation continuation) {
        super(2, continuation);
        this.feedbackState = feedbackState;
        this.draftText = draftText;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetReplyCoroutine(feedbackState, draftText, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each call creates a fresh copy bound to the same sheet state and draft and runs it
        // straight away; the cast scope is not kept.
        return ((ResetReplyCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Throws the stored exception if the coroutine resumed with a failure, so the draft is not
        // cleared in that case.
        ResultKt.throwOnFailure(result);
        // Clear the draft once the state is no longer shown
        if (!feedbackState.isVisible()) {
            draftText.setValue("");
        }
        return Unit.INSTANCE;
    }
}
