/*
 * Wraps one int count as an IterationState value: equality and hash use only count, so two
 * instances with count 3 are equal, and toString prints "Iterations(count=3)".
 */
package app.cycle.model;

public final class IterationCount implements IterationState {
    public final int count;

    public IterationCount(int count) {
        this.count = count;
    }

    @Override
    public final String toString() {
        return "Iterations(count=" + count + ')';
    }

    @Override
    public final int hashCode() {
        return Integer.hashCode(count);
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;
        if (!(object instanceof IterationCount)) return false;
        IterationCount other = (IterationCount) object;
        return count == other.count;
    }
}
