/*
 * LibraryAction that carries how many items are visible after a vertical scroll. Equality and
 * hashing use that count alone; new OnVScroll(3) prints as "OnVScroll(itemsVisible=3)".
 */
package app.insights;

public final class OnVScroll implements LibraryAction {
    public final int itemsVisible;

    public OnVScroll(int itemsVisible) {
        this.itemsVisible = itemsVisible;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnVScroll)) {
            return false;
        }
        return this.itemsVisible == ((OnVScroll) obj).itemsVisible;
    }

    public final int hashCode() {
        return Integer.hashCode(this.itemsVisible);
    }

    public final String toString() {
        return new StringBuilder("OnVScroll(itemsVisible=").append(this.itemsVisible).append(')').toString();
    }
}
