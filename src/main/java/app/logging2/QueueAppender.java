/*
 * Appender whose status checks all return true and whose name and marker are public fields. Its
 * append builds a LogEvent from the call's level and arguments. The events queue must be assigned
 * before the first append, since nothing here creates it.
 */
package app.logging2;

import java.util.Queue;

import app.chat3.BaseAppender;
import app.chat3.Marker;

public final class QueueAppender extends BaseAppender {
    public String name;
    public Marker marker;
    public Queue events;

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final boolean isStarted() {
        return true;
    }

    @Override
    public final String getName() {
        return name;
    }

    @Override
    public final boolean handlesThrowable() {
        return true;
    }

    @Override
    public final boolean isLocal() {
        return true;
    }

    @Override
    public final boolean isPersistent() {
        return true;
    }

    // Records the call as an event in the queue instead of writing it out.
    @Override
    public final void append(NavTypes navTypes, String str, Object[] args, Throwable throwable) {
        LogEvent logEvent = new LogEvent();
        System.currentTimeMillis();
        logEvent.level = navTypes;
        // The marker comes from the appender, not the call, so every event gets whatever marker is
        // set at the moment it is appended.
        logEvent.marker = this.marker;
        Thread.currentThread().getName();
        logEvent.args = args;
        this.events.add(logEvent);
    }
}
