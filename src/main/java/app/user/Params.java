/*
 * Immutable value type that wraps one boolean and compares by that boolean alone.
 */
package app.user;

public final class Params {
    public final boolean isFromPush;

    public Params(boolean isFromPush) {
        this.isFromPush = isFromPush;
    }

    @Override
    public final boolean equals(Object o) {
        // Null or any non-Params argument fails the instanceof check and yields false.
        return o instanceof Params && ((Params)o).isFromPush == this.isFromPush;
    }

    @Override
    public final int hashCode() {
        // Equal instances share a hash, so the class is safe to use as a map or set key.
        return Boolean.hashCode(this.isFromPush);
    }

    @Override
    public final String toString() {
        return "Params(isFromPush=" + this.isFromPush + ")";
    }
}
