/*
 * A one-step suspend lambda that empties the shared draft text after the modal bottom sheet is
 * hidden. If the sheet state still reports that it is visible, the draft keeps its text. Each
 * launch goes through create, so every run reads the current visibility at that moment. It never
 * suspends and always completes with Unit unless the resume result was a failure.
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

public final class ResetInputCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final ModalBottomSheetState feedbackState;
    public final MutableState draftText;

    /**
     * Arity 2 matches the scope and continuation pair passed to invoke.
     */
    public ResetInputCoroutine(ModalBottomSheetState feedbackState, MutableState draftText, Continuation continuation) {
        super(2, continuation);
        this.feedbackState = feedbackState;
        this.draftText = draftText;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        return new ResetInputCoroutine(feedbackState, draftText, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Builds a new instance that carries the same sheet state and draft, then runs its body at
        // once with Unit as the resume value; the scope argument goes unused.
        return ((ResetInputCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before the visibility check, so nothing is
        // cleared on failure.
        ResultKt.throwOnFailure(result);
        // Clear the draft once the state is no longer shown
        if (!feedbackState.isVisible()) {
            draftText.setValue("");
        }
        return Unit.INSTANCE;
    }
}
