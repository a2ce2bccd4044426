/*
 * Action carrying a dradario type, which may be null, with equality and hashing based only on that
 * type.
 */
package app.dradario.flow;

import app.model2.DradarioType;

/**
 * Quits the flow with the chosen dradario type.
 *
 * @property dradarioType The chosen dradario type, or null.
 */
public final class QuitWithResult implements DradarioAction {

    public final DradarioType dradarioType;

    public QuitWithResult(DradarioType dradarioType) {
        this.dradarioType = dradarioType;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuitWithResult)) {
            return false;
        }
        QuitWithResult quitWithResult = (QuitWithResult) obj;
        // Compared with ==, so two actions are equal only when they hold the same object or both
        // hold null.
        return this.dradarioType == quitWithResult.dradarioType;
    }

    public final int hashCode() {
        DradarioType dradarioType = this.dradarioType;
        // A null type hashes to 0, which keeps hashCode consistent with equals when both types are
        // null.
        if (dradarioType == null) {
            return 0;
        }
        return dradarioType.hashCode();
    }

    public final String toString() {
        // Prints QuitWithResult(dradarioType=null) when no type is set.
        return "QuitWithResult(dradarioType=" + this.dradarioType + ")";
    }
}
