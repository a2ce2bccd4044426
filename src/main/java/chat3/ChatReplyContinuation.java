/*
 * Keeps a ChatDetailsViewModel.processResponse call's state across suspensions: a message, a
 * ChatMessageResponse, the last result and the label.
 */
package chat3;

import app.chat.messages.ChatMessage;

import app.chat.model.ChatMessageResponse;

public final class ChatReplyContinuation extends Cb.c_2 {
    public final ChatDetailsViewModel viewModel;
    public ChatDetailsViewModel viewModelRef;
    public ChatMessage message;
    public ChatMessageResponse response;
    public Object result;
    public int label;

    public ChatReplyContinuation(ChatDetailsViewModel viewModel, Ab.a_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Each resume calls processResponse again with null and this object; the saved message and
        // response carry the rest.
        return this.viewModel.processResponse(null, this);
    }
}
