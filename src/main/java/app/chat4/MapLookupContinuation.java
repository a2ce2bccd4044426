/*
 * Resume state for LogSummaryUseCase.processSummary. It has slots for the owner, a map, a user
 * profile and a cycle day, so these can be held while the method is suspended.
 */
package app.chat4;

import java.util.Map;

import app.auth.model.UserProfile;
import app.cycle.model.CycleDay;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class MapLookupContinuation extends ContinuationImpl {
    public LogSummaryUseCase savedOwner;
    public Map savedMap;
    public UserProfile savedRequest;
    public CycleDay savedSpec;
    public Object result;
    public int label;
    public final LogSummaryUseCase owner;

    public MapLookupContinuation(LogSummaryUseCase logSummaryUseCase, Continuation continuation) {
        super(continuation);
        this.owner = logSummaryUseCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // The value delivered on resume is stored before processSummary is called again.
        this.result = obj;
        // The sign bit tells processSummary this is a resume, so it continues from label rather than
        // restarting.
        this.label |= Integer.MIN_VALUE;
        // A null first argument is passed on every resume; the earlier inputs are kept in the
        // saved fields.
        return this.owner.processSummary(null, this);
    }
}
