/*
 * Resume state for ChatSyncer.scheduleSyncIfNeeded. It has fields for the syncer, the request
 * params and the map that must survive a suspension.
 */
package app.chat4;

import java.util.Map;

import app.chat.model.ChatsRequestParams;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapContinuation extends ContinuationImpl {
    public ChatSyncer savedThis;
    public ChatsRequestParams savedSpec;
    public Map savedMap;
    public int label;
    public Object result;
    public final ChatSyncer owner;

    public MapContinuation(ChatSyncer chatSyncer, Continuation continuation) {
        super(continuation);
        this.owner = chatSyncer;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Both value arguments are null on resume; the inputs from the first call have slots in
        // savedSpec and savedMap.
        return this.owner.scheduleSyncIfNeeded(null, null, this);
    }
}
