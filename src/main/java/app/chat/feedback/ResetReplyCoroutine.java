package app.chat.feedback;

import app.database.queries.ScreenComposables;
import androidx.compose.material.ModalBottomSheetState;
import app.ui.util.CoroutineScope;

import coroutine.Continuation;
import coroutine.core.CoroutineSingletons;
import coroutines.SuspendLambda2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import runtime.MutableStateHolder;

/**
 * Suspend block that resets the draft text whenever the feedback state is not visible; it never
 * suspends.
 */
public final class ResetReplyCoroutine extends SuspendLambda2 implements Function2 {
    public final ModalBottomSheetState feedbackState;
    public final MutableStateHolder draftText;

    public ResetReplyCoroutine(ModalBottomSheetState feedbackState, MutableStateHolder draftText, Continuation continuation) {
        super(2, continuation);
        this.feedbackState = feedbackState;
        this.draftText = draftText;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is dropped; the same state and draft holders carry over to the new
        // instance.
        return new ResetReplyCoroutine(feedbackState, draftText, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetReplyCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the resume result is a failure, it is rethrown before the draft can be cleared.
        ScreenComposables.throwIfFailure(result);
        // Clear the draft once the state is no longer shown
        if (!feedbackState.isVisible()) {
            draftText.setValue("");
        }
        return Unit.a;
    }
}
