/*
 * Holds AnalyticsPropertiesSync.collectAndSaveAnalytics between suspensions. Each resume re-enters
 * that method with this object in place of its original argument.
 */
package app.user;

import java.util.Set;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class AnalyticsPropertiesSyncContinuation extends ContinuationImpl {
    public final AnalyticsPropertiesSync owner;
    public String second;
    public String third;
    public AnalyticsPropertiesSync stepOwner;
    public Set entries;
    public String first;
    public Object result;
    public int label;

    public AnalyticsPropertiesSyncContinuation(AnalyticsPropertiesSync analyticsPropertiesSync, Continuation continuation) {
        super(continuation);
        owner = analyticsPropertiesSync;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        label |= Integer.MIN_VALUE; // marks a resumed call
        // The argument is null here, so earlier values have to come back from first, second,
        // third, entries or stepOwner rather than from it.
        return owner.collectAndSaveAnalytics(null, this);
    }
}
