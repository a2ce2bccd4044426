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
 * Suspend block that clears the draft text when the feedback state is not visible; it has no
 * suspension point.
 */
public final class ResetInputCoroutine extends SuspendLambda2 implements Function2 {
    public final ModalBottomSheetState feedbackState;
    public final MutableStateHolder draftText;

    public ResetInputCoroutine(ModalBottomSheetState feedbackState, MutableStateHolder draftText, Continuation continuation) {
        super(2, continuation);
        this.feedbackState = feedbackState;
        this.draftText = draftText;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        // The first argument is ignored; every new instance shares the same state and draft
        // holders.
        return new ResetInputCoroutine(feedbackState, draftText, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ResetInputCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the draft is touched.
        ScreenComposables.throwIfFailure(result);
        // Clear the draft once the state is no longer shown
        if (!feedbackState.isVisible()) {
            draftText.setValue("");
        }
        return Unit.a;
    }
}
