/*
 * Saved state for a suspended ChatRepository.refreshSuggestions call: a ChatMessage, a repository
 * and a list. invokeSuspend stores the resumed value, sets the top bit of label and calls
 * refreshSuggestions with two nulls and this object.
 */
package app.cycle4;

import app.chat.model.ChatMessage;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

// ListLoadContinuation
public final class ListLoadContinuation extends ContinuationImpl {
    /**
     * The message, repository and list fields are public, so the owner fills and reads them
     * directly around each suspension.
     */
    public ChatMessage savedItem;
    public ChatRepository savedRepo;
    public List savedList;
    public int label;
    public Object result;
    public final ChatRepository owner;

    public ListLoadContinuation(ChatRepository repo, Continuation completion) {
        super(completion);
        this.owner = repo;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return owner.refreshSuggestions(null, null, this);
    }
}
