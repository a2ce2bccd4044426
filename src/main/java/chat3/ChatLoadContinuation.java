/*
 * Keeps a ChatDetailsViewModel.sendMessages call's state across suspensions: a message, a list
 * with its iterator, two ints, the last result and the label.
 */
package chat3;

import app.chat.messages.ChatMessage;

import java.util.Iterator;
import java.util.List;

public final class ChatLoadContinuation extends Cb.c_2 {
    public final ChatDetailsViewModel viewModel;
    public ChatDetailsViewModel viewModelRef;
    public ChatMessage message;
    public List items;
    public Iterator iterator;
    public int count;
    public int index;
    public Object result;
    public int label;

    public ChatLoadContinuation(ChatDetailsViewModel viewModel, Ab.a_2 completion) {
        super(completion);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        // Each resume calls sendMessages again with null and this object; the iterator and index
        // let the loop go on where it stopped.
        return ChatDetailsViewModel.sendMessages(this.viewModel, null, this);
    }
}
