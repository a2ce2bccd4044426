/*
 * Immutable holder for one int index, fixed by the constructor.
 */
package app.period.usecase;

public final class CycleIndex {

    public final int index;

    public CycleIndex(int index) {
        this.index = index;
    }
}
