package chat3;

import alerts.AlertState;

import androidx.lifecycle.h0_2;

import java.util.concurrent.CancellationException;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restarts the chat when restart is true. Otherwise it only raises the RestartChat alert.
 */
public final class ChatRestartCoroutine extends Cb.i_2 implements Function2 {
    public final boolean restart;
    public final ChatDetailsViewModel viewModel;

    public ChatRestartCoroutine(Ab.a_2 completion, ChatDetailsViewModel viewModel, boolean restart) {
        super(2, completion);
        this.restart = restart;
        this.viewModel = viewModel;
    }

    @Override
    public final Ab.a_2 create(Object scope, Ab.a_2 completion) {
        boolean restart = this.restart;
        return new ChatRestartCoroutine(completion, this.viewModel, restart);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ChatRestartCoroutine) create((Vb.H_2) scope, (Ab.a_2) completion)).invokeSuspend(Unit.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Bb.a_2 suspended = Bb.a_2.COROUTINE_SUSPENDED;
        P2.g_2.H(result);
        if (this.restart) {
            // The old scope gets the CancellationException while the field still refers to it; the
            // field is replaced just below.
            V3.r_2.D(this.viewModel.scope, new CancellationException("Chat restarted"));
            b2.a_2 holder = h0_2.f(this.viewModel);
            Vb.N0_2 job = X6.a_2.V0();
            this.viewModel.scope = V3.r_2.g(holder.a.plus(job));
            // The alert is cleared before loadInitialChat starts the reload.
            this.viewModel.pendingFeedback.setValue(null);
            this.viewModel.loadInitialChat();
        } else {
            this.viewModel.pendingFeedback.setValue(AlertState.RestartChat);
        }
        return Unit.a;
    }
}
