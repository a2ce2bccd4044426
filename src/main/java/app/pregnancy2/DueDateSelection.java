/*
 * Due-date choice that holds a Long value, which may be null.
 */
package app.pregnancy2;

public final class DueDateSelection implements DateSelection {
    public final Long dueDateMillis;

    public DueDateSelection(Long l) {
        this.dueDateMillis = l;
    }
}
