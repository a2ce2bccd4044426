package app.coroutine2;

import java.util.ArrayList;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Carries saveContentSection's state across a suspension; savedOwner, savedList and savedValue keep
 * values alive between the steps of that call.
 */
public final class ContinuationNList
        extends ContinuationImpl {
    public Object result;
    public int label;
    public Object savedOwner;
    public ArrayList savedList;
    public Object savedValue;

    public final AppLocalDataSource owner;

    public ContinuationNList(AppLocalDataSource owner, Continuation completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // mark this call as a resumption of the continuation
        this.label |= 1 << 31;
        return this.owner.saveContentSection(null, this);
    }
}
