/*
 * Immutable wrapper for one SavedContent reference that is passed in at construction.
 */
package app.user;

import app.content2.SavedContent;

public final class SessionHolder {
    public final SavedContent handle;
    public SessionHolder(SavedContent h) {
        this.handle = h;
    }
}
