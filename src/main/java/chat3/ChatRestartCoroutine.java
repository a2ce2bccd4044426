/*
 * Coroutine body whose restart flag picks between two paths. With true it cancels the view model's
 * current scope and installs a new one built from viewModelScope's context plus a fresh
 * SupervisorJob. It then clears pending feedback and calls loadInitialChat. With false it only
 * sets pending feedback to AlertState.RestartChat. Nothing suspends, so the body finishes in one
 * run.
 */
package chat3;

import alert.AlertState;

import androidx.lifecycle.ViewModelKt;

import java.util.concurrent.CancellationException;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.SupervisorKt;

public final class ChatRestartCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean restart;
    public final ChatDetailsViewModel viewModel;

    public ChatRestartCoroutine(Continuation completion, ChatDetailsViewModel viewModel, boolean restart) {
        super(2, completion);
        this.restart = restart;
        this.viewModel = viewModel;
    }

    @Override
    public final Continuation create(Object scope, Continuation completion) {
        boolean restart = this.restart;
        // Copies the flag into the new instance so every run keeps the same path.
        return new ChatRestartCoroutine(completion, this.viewModel, restart);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ChatRestartCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        if (this.restart) {
            // The old scope is cancelled before the new one is set, so its children are stopped
            // with the message Chat restarted.
            CoroutineScopeKt.cancel(this.viewModel.getScope(), new CancellationException("Chat restarted"));
            CoroutineScope holder = ViewModelKt.getViewModelScope(this.viewModel);
            // The new job takes the place of the Job element in viewModelScope's context, while
            // the dispatcher and other elements are kept. Being a SupervisorJob, one failing child
            // does not cancel the others.
            CompletableJob job = SupervisorKt.SupervisorJob(null);
            this.viewModel.setScope(CoroutineScopeKt.CoroutineScope(holder.getCoroutineContext().plus(job)));
            // Pending feedback is set to null before loadInitialChat runs, so the reload starts
            // with no feedback pending.
            this.viewModel.getPendingFeedback().setValue(null);
            this.viewModel.loadInitialChat();
        } else {
            this.viewModel.getPendingFeedback().setValue(AlertState.RestartChat);
        }
        return Unit.INSTANCE;
    }
}
