/*
 * Saved state for the static NavTypes.postNotification while it is suspended. The resume passes
 * null for both value arguments and only this object, so useCase, manager, context, builder and
 * settings hold its locals.
 */
package app.notifications;

import android.content.Context;

import notifier.NotificationBuilder;
import notifier.NotificationPoster;
import notifier.NotificationSettings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationAdapterFourteen extends ContinuationImpl {
    public NavTypes useCase;

    public NotificationPoster manager;

    public Context context;

    public NotificationBuilder builder;

    public NotificationSettings settings;

    public Object result;

    public int label;

    public final NavTypes owner;

    public ContinuationAdapterFourteen(NavTypes useCase, Continuation continuation) {
        super(continuation);
        this.owner = useCase;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; the low bits of label still hold the step.
        this.label |= Integer.MIN_VALUE;
        return NavTypes.postNotification(this.owner, null, null, this);
    }
}
