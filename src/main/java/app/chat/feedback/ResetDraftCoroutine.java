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
 * Suspend block that empties the draft text once the feedback state is hidden, without ever
 * suspending.
 */
public final class ResetDraftCoroutine extends SuspendLambda2 implements Function2 {
    public final ModalBottomSheetState feedbackState;
    public final MutableStateHolder draftText;

    public ResetDraftCoroutine(ModalBottomSheetState feedbackState, MutableStateHolder draftText, Continuation continuation) {
        super(2, continuation);
        this.feedbackState = feedbackState;
        this.draftText = draftText;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The value argument is unused; each instance reuses the same feedback state and draft
        // holder.
        return new ResetDraftCoroutine(feedbackState, draftText, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetDraftCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure passed in as the resume result is rethrown before any state changes.
        ScreenComposables.throwIfFailure(result);
        // Clear the draft once the state is no longer shown
        if (!feedbackState.isVisible()) {
            draftText.setValue("");
        }
        return Unit.a;
    }
}
