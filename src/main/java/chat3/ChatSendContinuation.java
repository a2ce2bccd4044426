/*
 * Keeps a ChatDetailsViewModel.showTypingIndicator call's state across suspensions: a view model
 * reference, the last result and the label.
 */
package chat3;

public final class ChatSendContinuation extends Cb.c_2 {
    public final ChatDetailsViewModel viewModel;
    public ChatDetailsViewModel viewModelRef;
    public Object result;
    public int label;

    public ChatSendContinuation(ChatDetailsViewModel viewModel, Ab.a_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Each resume calls showTypingIndicator again with false and this object.
        return this.viewModel.showTypingIndicator(false, this);
    }
}
