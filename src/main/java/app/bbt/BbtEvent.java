/*
 * Three distinct singleton SymptomsEvent values that differ only by object identity.
 */
package app.bbt;

public final class BbtEvent implements SymptomsEvent {
    public static final BbtEvent first = new BbtEvent();
    public static final BbtEvent second = new BbtEvent();
    public static final BbtEvent third = new BbtEvent();
}
