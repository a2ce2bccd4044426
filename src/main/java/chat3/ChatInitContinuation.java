/*
 * Keeps a ChatDetailsViewModel.clearPendingFeedback call's state across suspensions: a view model
 * reference, the last result and the label.
 */
package chat3;

public final class ChatInitContinuation extends Cb.c_2 {
    public final ChatDetailsViewModel viewModel;
    public ChatDetailsViewModel viewModelRef;
    public Object result;
    public int label;

    public ChatInitContinuation(ChatDetailsViewModel viewModel, Ab.a_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Each resume calls clearPendingFeedback again with the view model and this object.
        return ChatDetailsViewModel.clearPendingFeedback(this.viewModel, this);
    }
}
